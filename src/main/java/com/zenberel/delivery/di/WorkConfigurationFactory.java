/*
 * Builds the WorkManager Configuration by passing the retry-offline-requests and holiday-watchdog
 * worker factories to WorkerModule.createWorkerConfiguration, then rejecting a null result. The
 * class is abstract, so only its static method is callable.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker;

public abstract class WorkConfigurationFactory implements Factory<androidx.work.Configuration> {
  public static androidx.work.Configuration provideWorkConfiguration(WorkerModule workerModule,
      RetryOfflineRequestsWorker.Factory retryOfflineRequestsWorkerFactory,
      HolidayWatchdogWorker.Factory holidayWatchdogWorkerFactory) {
    return Preconditions.checkNotNullFromProvides(workerModule.createWorkerConfiguration(retryOfflineRequestsWorkerFactory, holidayWatchdogWorkerFactory));
  }
}
