/*
 * Adapts HolidayWatchdogWorkerFactory to the HolidayWatchdogWorker.Factory interface, so callers
 * can request workers through that interface. create wraps a single adapter in an InstanceFactory,
 * whose get() returns that same adapter every time.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class HolidayWatchdogWorkerFactoryImpl implements HolidayWatchdogWorker.Factory {
  private final HolidayWatchdogWorkerFactory factory;

  HolidayWatchdogWorkerFactoryImpl(HolidayWatchdogWorkerFactory factory) {
    this.factory = factory;
  }

  public static Provider<HolidayWatchdogWorker.Factory> create(HolidayWatchdogWorkerFactory factory) {
    return InstanceFactory.create(new HolidayWatchdogWorkerFactoryImpl(factory));
  }

  @Override
  public HolidayWatchdogWorker create(Context appContext, WorkerParameters params) {
    // Both runtime arguments are passed straight through; createWorker adds the injected
    // dependencies.
    return factory.createWorker(appContext, params);
  }
}
