package ru.mibetec.model.location.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import time.Clock;

import db.access.DaoProvider;

import javax.inject.Provider;

public final class LocationConfigProviderFactory implements Factory<CourierActivityConfigRepository> {
  private final CourierActivityConfigFactory module;

  private final Provider<ApiCreator> configProvider;

  /**
   * Named for settings, but it supplies an DaoProvider instance, the module's second argument.
   */
  private final Provider<DaoProvider> settingsProvider;

  /**
   * Named for statistics, but it supplies a Clock, the module's last argument.
   */
  private final Provider<Clock> statisticsProvider;

  public LocationConfigProviderFactory(CourierActivityConfigFactory module,
      Provider<ApiCreator> configProvider, Provider<DaoProvider> settingsProvider,
      Provider<Clock> statisticsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.statisticsProvider = statisticsProvider;
  }

  /**
   * Static path for callers that already hold resolved instances. Order must match module.create.
   */
  public static CourierActivityConfigRepository provideLocationConfig(
      CourierActivityConfigFactory module, ApiCreator configProvider,
      DaoProvider settingsProvider, Clock statisticsProvider) {
    return Preconditions.checkNotNullFromProvides(module.create(configProvider, settingsProvider, statisticsProvider));
  }

  public static LocationConfigProviderFactory create(CourierActivityConfigFactory module,
      Provider<ApiCreator> configProvider, Provider<DaoProvider> settingsProvider,
      Provider<Clock> statisticsProvider) {
    return new LocationConfigProviderFactory(module, configProvider, settingsProvider,
        statisticsProvider);
  }

  /**
   * Resolves all three providers on each call and asks the module again. Nothing is cached here.
   */
  @Override
  public CourierActivityConfigRepository get() {
    return provideLocationConfig(module,
        configProvider.get(), settingsProvider.get(), statisticsProvider.get());
  }
}
