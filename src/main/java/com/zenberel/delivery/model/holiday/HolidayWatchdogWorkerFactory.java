/*
 * Creates HolidayWatchdogWorker instances from two kinds of input. The Context and
 * WorkerParameters arrive with each call, while the AppConfigRepository and HolidayProvider are
 * pulled from injected providers at that moment. createWorker fetches the injected values and
 * forwards everything to newInstance, which calls the worker's constructor directly.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class HolidayWatchdogWorkerFactory {
  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<HolidayProvider> holidayProvider;

  public HolidayWatchdogWorkerFactory(Provider<AppConfigRepository> appConfigProvider,
      Provider<HolidayProvider> holidayProvider) {
    this.appConfigProvider = appConfigProvider;
    this.holidayProvider = holidayProvider;
  }

  public static HolidayWatchdogWorkerFactory create(
      Provider<AppConfigRepository> appConfigProvider,
      Provider<HolidayProvider> holidayProvider) {
    return new HolidayWatchdogWorkerFactory(appConfigProvider, holidayProvider);
  }

  /**
   * Static, so code holding all four values can build a worker without this factory's providers;
   * the argument order matches the constructor's.
   */
  public static HolidayWatchdogWorker newInstance(Context appContext, WorkerParameters params,
      AppConfigRepository appConfigStorage, HolidayProvider holidayRepository) {
    return new HolidayWatchdogWorker(appContext, params, appConfigStorage, holidayRepository);
  }

  public HolidayWatchdogWorker createWorker(Context appContext, WorkerParameters params) {
    // The providers are read on every createWorker call, so each worker receives whatever the
    // graph supplies at the time it is created.
    return newInstance(appContext, params, appConfigProvider.get(), holidayProvider.get());
  }
}
