/*
 * Supplies a CourierStatisticsProvider to Dagger by passing an ApiCreator and a Clock to
 * CourierStatisticsProviderFactory.create and null-checking the result. Each get() resolves both
 * providers anew and calls the module again; nothing is cached.
 */
package ru.mibetec.model.courier.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import time.Clock;

import javax.inject.Provider;

public final class CourierStatisticsProviderFactory2 implements Factory<CourierStatisticsProvider> {
  private final CourierStatisticsProviderFactory module;

  private final Provider<ApiCreator> configProvider;

  /**
   * Despite its name, this supplies the Clock that module.create receives as its second argument;
   * configProvider likewise supplies the ApiCreator.
   */
  private final Provider<Clock> statisticsSource;

  public CourierStatisticsProviderFactory2(
      CourierStatisticsProviderFactory module,
      Provider<ApiCreator> configProvider,
      Provider<Clock> statisticsSource) {
    this.module = module;
    this.configProvider = configProvider;
    this.statisticsSource = statisticsSource;
  }

  public static CourierStatisticsProviderFactory2 create(CourierStatisticsProviderFactory module,
      Provider<ApiCreator> configProvider,
      Provider<Clock> statisticsSource) {
    return new CourierStatisticsProviderFactory2(module, configProvider, statisticsSource);
  }

  public static CourierStatisticsProvider provideCourierStatistics(
      CourierStatisticsProviderFactory module, ApiCreator configProvider, Clock statisticsSource) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.create(configProvider, statisticsSource));
  }

  @Override
  public CourierStatisticsProvider get() {
    return provideCourierStatistics(module, configProvider.get(), statisticsSource.get());
  }
}
