/*
 * Acts as the injection-graph factory for HelpSource, with a static provideHelp usable without
 * providers and a get() that routes through it. The module decides how the three dependencies
 * combine; this class only orders them as ApiCreator, DaoProvider, Clock and rejects a null
 * result.
 */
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

  /**
   * Supplies the DaoProvider handed to createHelpProvider as its second argument.
   */
  private final Provider<DaoProvider> databaseProvider;

  private final Provider<Clock> clockProvider;

  public HelpFactory(HelpProviderFactory module, Provider<ApiCreator> sessionProvider,
      Provider<DaoProvider> databaseProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  public static HelpFactory create(HelpProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<DaoProvider> databaseProvider,
      Provider<Clock> clockProvider) {
    return new HelpFactory(module, sessionProvider, databaseProvider, clockProvider);
  }

  public static HelpSource provideHelp(HelpProviderFactory module, ApiCreator session,
      DaoProvider database, Clock clock) {
    // Throws a NullPointerException if createHelpProvider returns null.
    return Preconditions.checkNotNullFromProvides(module.createHelpProvider(session, database, clock));
  }

  @Override
  public HelpSource get() {
    // Because every provider is called each time, two get() calls may yield HelpSource objects
    // built on different Clock or DaoProvider instances.
    return provideHelp(module, sessionProvider.get(), databaseProvider.get(), clockProvider.get());
  }
}
