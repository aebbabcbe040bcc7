/*
 * Dagger factory that turns a RestoreSessionFragment, a Context and a LegacyUserLoader, each
 * fetched from its provider, into a RestoreSessionPresenter through the module's createPresenter.
 * Providers are stored at construction and read only when get is called, once per call.
 */
package com.zenberel.delivery.ui.restore_session;

import android.content.Context;

import com.zenberel.delivery.model.restore_session.LegacyUserLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestoreSessionPresenterFactory implements Factory<RestoreSessionPresenter> {
  private final RestoreSessionPresenterProvider module;

  private final Provider<RestoreSessionFragment> fragmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LegacyUserLoader> sessionProvider;

  public RestoreSessionPresenterFactory(RestoreSessionPresenterProvider module,
      Provider<RestoreSessionFragment> fragmentProvider,
      Provider<Context> contextProvider,
      Provider<LegacyUserLoader> sessionProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RestoreSessionPresenterFactory create(RestoreSessionPresenterProvider module,
      Provider<RestoreSessionFragment> fragmentProvider,
      Provider<Context> contextProvider,
      Provider<LegacyUserLoader> sessionProvider) {
    return new RestoreSessionPresenterFactory(module, fragmentProvider, contextProvider, sessionProvider);
  }

  public static RestoreSessionPresenter provideRestoreSessionPresenter(
      RestoreSessionPresenterProvider module,
      RestoreSessionFragment fragment, Context context, LegacyUserLoader session) {
    // A null result from createPresenter is turned into a NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, context, session));
  }

  @Override
  public RestoreSessionPresenter get() {
    // Each call fetches fresh values from all three providers and calls createPresenter again, so
    // any reuse of presenters is up to the module and the provider scopes.
    return provideRestoreSessionPresenter(module, fragmentProvider.get(), contextProvider.get(), sessionProvider.get());
  }
}
