/*
 * Runs a deferred background job that refreshes the client config and then reapplies the app icon
 * for the current holiday. enqueueWork schedules it once under a fixed unique name, and createWork
 * performs the refresh followed by the icon check through the injected HolidayProvider.
 */
package com.zenberel.delivery.model.holiday

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.log.Logger
import io.reactivex.Single
import org.joda.time.Hours
import java.util.concurrent.TimeUnit
import ru.mibetec.model.appconfig.AppConfigRepository

class HolidayWatchdogWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
    private val appConfigProvider: AppConfigRepository,
    private val holidayProvider: HolidayProvider
) : RxWorker(appContext, workerParams) {

    /**
     * Builds the worker from only a context and WorkerParameters, leaving the repository and
     * provider to whoever implements it.
     */
    interface Factory {
        fun create(context: Context, workerParams: WorkerParameters): HolidayWatchdogWorker
    }

    companion object {
        /**
         * Runs once after the given whole hours; on API 23+ it also waits for the device to be
         * idle. REPLACE under the fixed name cancels any still-pending run, so only the latest
         * schedule survives.
         */
        @SuppressLint("EnqueueWork")
        fun enqueueWork(context: Context, delay: Hours) {
            val workRequest = OneTimeWorkRequest.Builder(HolidayWatchdogWorker::class.java).apply {
                setInitialDelay(delay.hours.toLong(), TimeUnit.HOURS)
                setConstraints(Constraints.Builder().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setRequiresDeviceIdle(true)
                    }
                }.build())
            }.build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "HolidayWatchdogWorker",
                    ExistingWorkPolicy.REPLACE, workRequest
                )
        }
    }

    override fun createWork(): Single<Result> {
        // The fetched config is discarded and only completion matters: once the refresh completes,
        // the icon check runs and the worker reports success; if the fetch fails, the check is
        // skipped and the error reaches the Single.
        return appConfigProvider.getClientConfigResource().retrieveCurrentData()
            .toObservable()
            .subscribeOn(app.base.Schedulers.ioScheduler)
            .ignoreElements()
            .doOnSubscribe {
                Logger.debugTagged(
                    "HolidayWatchdogWorker",
                    "Checking if app icon needs change"
                )
            }
            .doOnComplete { runHolidayCheck() }
            .toSingleDefault(Result.success())
    }

    private fun runHolidayCheck() {
        holidayProvider.applyAppIcon(holidayProvider.currentHoliday)
    }
}
