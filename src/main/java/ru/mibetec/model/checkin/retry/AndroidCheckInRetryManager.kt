/*
 * Starts and stops background retries of pending check-ins. scheduleRetries enqueues one unique
 * WorkManager job that runs RetryOfflineRequestsWorker once the network is connected, and it
 * registers a connectivity listener. stopRetries cancels that job and unregisters the listener.
 * The listening flag keeps the two listener calls paired. Whenever the device reconnects, the
 * listener waits five seconds and then flushes pending check-ins if the device is still online.
 */
package ru.mibetec.model.checkin.retry

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker

internal class AndroidCheckInRetryManager(
    context: Context,
    private val checkInProvider: javax.inject.Provider<CheckInProvider>
) : CheckInRetryManager {

    private val workManager = WorkManager.getInstance(context)

    /**
     * True only between a scheduleRetries call that registered the listener and the next
     * stopRetries call.
     */
    private var listening: Boolean = false

    override fun scheduleRetries() {
        // The first run waits 3 minutes. Each time the worker asks to retry, linear backoff grows
        // the delay by 5 minutes per attempt, giving 5, 10, 15 minutes and so on.
        val request = OneTimeWorkRequest.Builder(RetryOfflineRequestsWorker::class.java)
            .setInitialDelay(3, TimeUnit.MINUTES)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // With KEEP, a call made while the job is still pending or running leaves that job and its
        // timer as they are, so repeated calls do not postpone the first attempt.
        workManager.enqueueUniqueWork(
            RETRY_OFFLINE_REQUESTS_WORK_NAME,
            ExistingWorkPolicy.KEEP,
            request
        )

        // The guard means the listener is added once, however many times scheduleRetries is
        // called.
        if (listening.not()) {
            listening = true
            InternetConnection.addListener(connectionListener)
        }
    }

    override fun stopRetries() {
        workManager.cancelUniqueWork(RETRY_OFFLINE_REQUESTS_WORK_NAME)

        if (listening) {
            listening = false
            InternetConnection.removeListener(connectionListener)
        }
    }

    /**
     * The CheckInProvider is fetched through get() only when a flush actually runs. The flush
     * errors are dropped by the empty handler. The subscription is discarded, so stopRetries does
     * not stop a timer that has already started.
     */
    private val connectionListener = object : InternetConnection.Listener {
        override fun onConnectionChanged(isConnected: Boolean) {
            if (isConnected) {
                // Re-check connectivity after a short delay before flushing
                (
                    io.reactivex.Completable.timer(5, TimeUnit.SECONDS)
                        .andThen(io.reactivex.Completable.defer {
                            // Inside defer, the online check runs after the 5-second timer has
                            // fired, not at the moment the reconnect event arrives.
                            if (InternetConnection.isOnline()) {
                                checkInProvider.get().flushPendingCheckIns()
                            } else {
                                io.reactivex.Completable.complete()
                            }
                        })
                        .subscribe({ }, { })
                ).ignore()
            }
        }

    }

    companion object {
        private const val RETRY_OFFLINE_REQUESTS_WORK_NAME = "RetryOfflineRequestsWork"
    }

}
