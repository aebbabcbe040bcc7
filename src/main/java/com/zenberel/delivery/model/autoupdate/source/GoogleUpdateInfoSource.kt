/*
 * Fetches app update information from Google Play and exposes it as an RxJava Single. Each
 * subscription runs loadUpdateInfo, which creates a fresh Play update manager, requests its
 * update-info task and routes the task's listeners to the emitter. A success with an acceptable
 * update emits a SystemUpdateInfo, and any other result ends in an error.
 */
package com.zenberel.delivery.model.autoupdate.source

import app.base.BaseApplication
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.log.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.update.SystemUpdateInfo

/**
 * Источник обновлений из Google
 */
class GoogleUpdateInfoSource : UpdateInfoSource<SystemUpdateInfo> {

    override fun queryUpdateInfo(): Single<SystemUpdateInfo> {
        // Single.create runs this lambda again for every subscriber, so each subscription makes
        // its own Play request, and nothing runs before subscribe.
        return Single.create { emitter -> loadUpdateInfo(emitter) }
    }

    private companion object {
        private const val LOG_TAG = "AutoupdateGoogle"

        private fun loadUpdateInfo(emitter: SingleEmitter<SystemUpdateInfo>) {
            Logger.debugTagged(LOG_TAG, "Loading data from google play")
            val appUpdateManager = AppUpdateManagerFactory.create(BaseApplication.context)
            val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()

            appUpdateInfoTask
                .addOnSuccessListener {
                    Logger.debugTagged(
                        LOG_TAG,
                        "App update info available" +
                                ": " + it.updateAvailability().toString() +
                                " " + it.availableVersionCode().toString() +
                                " " + it.installStatus().toString() +
                                " "
                    )

                    // The Single succeeds only when availability equals 2 and update type 1 is
                    // allowed. Info that fails either test is reported as an error, not as an
                    // empty result.
                    if (it.updateAvailability() == 2 && it.isUpdateTypeAllowed(1)) {
                        emitter.onSuccess(SystemUpdateInfo(it))
                    } else {
                        emitter.onError(Exception("Update info available, but update is not avaiable"))
                    }
                }.addOnFailureListener {
                    Logger.errorTaggedWithStackTrace(LOG_TAG, "Cannot load update info", it)
                    emitter.onError(it)
                }
        }
    }
}
