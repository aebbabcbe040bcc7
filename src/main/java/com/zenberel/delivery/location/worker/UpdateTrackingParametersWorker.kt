package com.zenberel.delivery.location.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import ru.mibetec.model.location.config.CourierActivityConfigProvider

/**
 * Refreshes the location tracking parameters from the server every hour while tracking is on. A
 * failed refresh is retried by WorkManager.
 */
class UpdateTrackingParametersWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            CourierActivityConfigProvider.requireInstance().update().blockingGet()
            Result.success()
        } catch (e: RuntimeException) {
            Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "UpdateTrackingParametersWorker"

        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(UpdateTrackingParametersWorker::class.java, 1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
