/*
 * Supplies an InvoiceProvider to Dagger by passing an ApiCreator, an Android Context and a
 * FileContentProvider to the module's create. The providers are stored as given and resolved only
 * inside get, on every call.
 */
package com.zenberel.delivery.model.order.invoices;

import android.content.Context;

import app.network.helpers.ApiCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import files.FileContentProvider;

public final class InvoiceProviderFactory2 implements Factory<InvoiceProvider> {
  private final InvoiceProviderFactory module;

  private final Provider<ApiCreator> sessionProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields the FileContentProvider that is passed to create as its third argument.
   */
  private final Provider<FileContentProvider> preferencesProvider;

  public InvoiceProviderFactory2(InvoiceProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<Context> contextProvider,
      Provider<FileContentProvider> preferencesProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InvoiceProvider get() {
    // Each call reads all three providers in parameter order and builds through proxyProvide, so
    // get and direct callers of proxyProvide share one path.
    return proxyProvide(module, sessionProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static InvoiceProviderFactory2 create(InvoiceProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<Context> contextProvider,
      Provider<FileContentProvider> preferencesProvider) {
    return new InvoiceProviderFactory2(module, sessionProvider, contextProvider, preferencesProvider);
  }

  public static InvoiceProvider proxyProvide(InvoiceProviderFactory instance, ApiCreator session,
      Context context, FileContentProvider preferences) {
    // Throws if the module's create returns null.
    return Preconditions.checkNotNullFromProvides(instance.create(session, context, preferences));
  }
}
