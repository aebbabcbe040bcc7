/*
 * Supplies a QuarantineDocumentSource by resolving five providers and passing their values, with
 * the stored module, to createProvider. The five are the API creator, the context, file content,
 * the authorization manager and requisites. get() repeats the resolution on every call. A null
 * result from the module ends in NullPointerException from checkNotNullFromProvides instead of
 * being returned.
 */
package com.zenberel.delivery.quarantine.data;

import android.content.Context;

import app.network.helpers.ApiCreator;
import com.zenberel.delivery.model.AuthorizationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import requisites.RequisiteProvider;
import files.FileContentProvider;
import javax.inject.Provider;

public final class QuarantineRepositoryFactory implements Factory<QuarantineDocumentSource> {
  /**
   * Holds the module for the factory's lifetime; every get() call delegates to this same instance.
   */
  private final QuarantineDocumentsProviderFactory module;

  private final Provider<ApiCreator> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileContentProvider> fileContentProvider;

  private final Provider<AuthorizationManager> dataManagerProvider;

  private final Provider<RequisiteProvider> requisitesProvider;

  /**
   * The constructor only stores the providers and does not resolve them.
   */
  public QuarantineRepositoryFactory(QuarantineDocumentsProviderFactory module,
      Provider<ApiCreator> apiProvider, Provider<Context> contextProvider,
      Provider<FileContentProvider> fileContentProvider, Provider<AuthorizationManager> dataManagerProvider,
      Provider<RequisiteProvider> requisitesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.fileContentProvider = fileContentProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.requisitesProvider = requisitesProvider;
  }

  /**
   * The providers are called left to right in the same order as the parameters of
   * proxyProvideQuarantineRepository. If one throws, the later ones are not resolved and no source
   * is built.
   */
  @Override
  public QuarantineDocumentSource get() {
    return proxyProvideQuarantineRepository(module, apiProvider.get(), contextProvider.get(), fileContentProvider.get(), dataManagerProvider.get(), requisitesProvider.get());
  }

  /**
   * Static counterpart of the constructor that passes all six arguments through unchanged and
   * resolves none of them.
   */
  public static QuarantineRepositoryFactory create(QuarantineDocumentsProviderFactory module,
      Provider<ApiCreator> apiProvider, Provider<Context> contextProvider,
      Provider<FileContentProvider> fileContentProvider, Provider<AuthorizationManager> dataManagerProvider,
      Provider<RequisiteProvider> requisitesProvider) {
    return new QuarantineRepositoryFactory(module, apiProvider, contextProvider, fileContentProvider, dataManagerProvider, requisitesProvider);
  }

  /**
   * Resolved values go to createProvider in this order: api, context, files, authorization manager,
   * requisites. The module decides which QuarantineDocumentSource comes back.
   */
  public static QuarantineDocumentSource proxyProvideQuarantineRepository(
      QuarantineDocumentsProviderFactory instance, ApiCreator api, Context context,
      FileContentProvider fileContentProvider, AuthorizationManager dataManagerModel, RequisiteProvider requisiteProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createProvider(api, context, fileContentProvider, dataManagerModel, requisiteProvider));
  }
}
