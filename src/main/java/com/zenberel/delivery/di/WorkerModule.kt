/*
 * Builds a WorkManager Configuration whose WorkerFactory creates the two injected worker types
 * through their own factories. Every other worker class name is left to WorkManager's default
 * factory.
 */
package com.zenberel.delivery.di

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker

class WorkerModule {
    fun createWorkerConfiguration(
        retryOfflineRequestsWorkerFactory: RetryOfflineRequestsWorker.Factory,
        holidayWatchdogWorkerFactory: HolidayWatchdogWorker.Factory
    ): Configuration {
        val workerFactory = object : WorkerFactory() {
            override fun createWorker(
                appContext: Context,
                workerClassName: String,
                workerParameters: WorkerParameters
            ): ListenableWorker? {
                // Matching uses the fully qualified class name the work was enqueued under, so
                // renaming or moving either worker class stops its branch from matching.
                return if (workerClassName == RetryOfflineRequestsWorker::class.java.name) {
                    retryOfflineRequestsWorkerFactory.create(appContext, workerParameters)
                } else if (workerClassName == HolidayWatchdogWorker::class.java.name) {
                    holidayWatchdogWorkerFactory.create(appContext, workerParameters)
                } else {
                    // Names other than the two workers above are handed on unchanged, with the
                    // same context and parameters.
                    return WorkerFactory.getDefaultWorkerFactory().createWorker(appContext, workerClassName, workerParameters)
                }
            }
        }
        // The configuration only takes effect where WorkManager is initialized with it.
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }
}
