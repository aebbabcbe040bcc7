package com.zenberel.delivery.location.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenberel.delivery.location.LocationTrackingManager
import java.util.concurrent.TimeUnit

/**
 * Runs every 15 minutes while tracking should be on and starts the tracking service again in case
 * the system has stopped it.
 */
class TrackingWatchdogWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        LocationTrackingManager.startTrackingService(applicationContext)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "TrackingWatchdogWorker"

        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(TrackingWatchdogWorker::class.java, 15, TimeUnit.MINUTES).build()
            // KEEP leaves an already scheduled watchdog running on its own period.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
