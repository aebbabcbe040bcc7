/*
 * Runs as a WorkManager job that flushes pending check-ins through CheckInProvider. The job logs
 * when it starts, finishes and fails. A completed flush becomes Result.success(). Any error
 * becomes Result.retry(), so WorkManager reruns the job with the backoff chosen when it was
 * scheduled.
 */
package ru.mibetec.model.checkin.retry.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.log.Logger
import ru.mibetec.model.checkin.CheckInProvider

class RetryOfflineRequestsWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val checkInProvider: CheckInProvider
) : RxWorker(context, params) {

    /**
     * onErrorReturnItem keeps the Single from failing. An errored Single would make RxWorker
     * report failure, and the job would then not be retried.
     */
    override fun createWork(): io.reactivex.Single<Result> {
        return checkInProvider.flushPendingCheckIns()
            .doOnSubscribe {
                Logger.debugTagged(TAG, "Attempting to flush offline requests...")
            }.doOnComplete {
                Logger.debugTagged(TAG, "Flushed offline requests successfully")
            }.doOnError {
                Logger.debugTagged(TAG, "Failed to flush offline requests, will try again later")
            }.toSingleDefault(
                Result.success()
            ).onErrorReturnItem(Result.retry())
    }

    /**
     * Context and params come from WorkManager for each run. An implementation of this factory
     * must supply the CheckInProvider itself.
     */
    interface Factory {
        fun create(
            context: Context,
            params: WorkerParameters
        ): RetryOfflineRequestsWorker
    }

    companion object {
        private const val TAG = "RetryOfflineRequestsWorker"
    }

}
