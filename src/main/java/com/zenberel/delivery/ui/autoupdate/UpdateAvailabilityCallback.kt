/*
 * Play Core success listener that links the update check to an Rx CompletableEmitter. It either
 * completes and then starts the update flow with the stored request code, or signals an error.
 */
package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

internal class UpdateAvailabilityCallback(
    private val emitter: io.reactivex.CompletableEmitter,
    private val appUpdateManager: AppUpdateManager,
    private val context: Activity,
    private val requestCode: Int,
) : (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // Both the availability value and the allowed update type must match the literals.
        // Otherwise the else branch reports an error.
        if (appUpdateInfo.updateAvailability() == 2 &&
            appUpdateInfo.isUpdateTypeAllowed(1)
        ) {
            // Completion is signalled before the flow is launched, so subscribers see success when
            // the flow is requested, not when the update finishes.
            emitter.onComplete()
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                1,
                context,
                requestCode,
            )
        } else {
            // Downstream, this error can be handled by a fallback such as OpenStoreFallback.
            emitter.onError(Exception("No update available"))
        }
    }
}
