/*
 * Supplies a CourierActivityConfigRepository to Dagger by passing an ApiCreator, a DaoProvider and
 * a Clock to CourierActivityConfigFactory.create. get() resolves the three providers on each call
 * and hands them to provideLocationConfig, which null-checks the module's result. Nothing is
 * cached here, so every get() builds through the module again.
 */
package ru.mibetec.model.location.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import time.Clock;

import db.access.DaoProvider;

import javax.inject.Provider;

public final class LocationConfigProviderFactory implements Factory<CourierActivityConfigRepository> {
  /**
   * The module type is CourierActivityConfigFactory, whose create produces the
   * CourierActivityConfigRepository this class supplies.
   */
  private final CourierActivityConfigFactory module;

  private final Provider<ApiCreator> apiCreatorProvider;

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<Clock> clockProvider;

  public LocationConfigProviderFactory(CourierActivityConfigFactory module,
      Provider<ApiCreator> apiCreatorProvider, Provider<DaoProvider> databaseProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.apiCreatorProvider = apiCreatorProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  public static CourierActivityConfigRepository provideLocationConfig(
      CourierActivityConfigFactory module, ApiCreator apiCreatorProvider,
      DaoProvider databaseProvider, Clock clockProvider) {
    // A null from module.create becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.create(apiCreatorProvider, databaseProvider, clockProvider));
  }

  public static LocationConfigProviderFactory create(CourierActivityConfigFactory module,
      Provider<ApiCreator> apiCreatorProvider, Provider<DaoProvider> databaseProvider,
      Provider<Clock> clockProvider) {
    return new LocationConfigProviderFactory(module, apiCreatorProvider, databaseProvider,
        clockProvider);
  }

  @Override
  public CourierActivityConfigRepository get() {
    // Arguments resolve left to right: ApiCreator, DaoProvider, Clock.
    return provideLocationConfig(module,
        apiCreatorProvider.get(), databaseProvider.get(), clockProvider.get());
  }
}
