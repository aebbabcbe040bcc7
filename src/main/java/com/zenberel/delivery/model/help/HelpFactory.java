package com.zenberel.delivery.model.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import db.access.DaoProvider;
import javax.inject.Provider;
import app.network.helpers.ApiCreator;
import time.Clock;

/**
 * Builds a HelpSource through the module from an ApiCreator, an DaoProvider and a Clock, each
 * resolved anew on every get().
 */
public final class HelpFactory implements Factory<HelpSource> {
  private final HelpProviderFactory module;

  private final Provider<ApiCreator> sessionProvider;

  private final Provider<DaoProvider> apiProvider;

  private final Provider<Clock> helperProvider;

  public HelpFactory(HelpProviderFactory module, Provider<ApiCreator> sessionProvider,
      Provider<DaoProvider> apiProvider, Provider<Clock> helperProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
  }

  public static HelpFactory create(HelpProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<DaoProvider> apiProvider,
      Provider<Clock> helperProvider) {
    return new HelpFactory(module, sessionProvider, apiProvider, helperProvider);
  }

  /**
   * The parameter named schedulers holds the Clock; it goes in as the third argument of
   * createHelpProvider.
   */
  public static HelpSource provideHelp(HelpProviderFactory module, ApiCreator session,
      DaoProvider api, Clock schedulers) {
    return Preconditions.checkNotNullFromProvides(module.createHelpProvider(session, api, schedulers));
  }

  @Override
  public HelpSource get() {
    return provideHelp(module, sessionProvider.get(), apiProvider.get(), helperProvider.get());
  }
}
