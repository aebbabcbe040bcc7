package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import l9.a_2
import l9.b_2

internal class UpdateAvailabilityCallback(
    private val emitter: nk.b_2,
    private val appUpdateManager: b_2,
    private val context: Activity,
    private val requestCode: Int,
) : (a_2) -> Unit {

    override fun invoke(appUpdateInfo: a_2) {
        // The emitter completes only when both checks pass. Otherwise it fails, and never both.
        if (appUpdateInfo.r() == 2 &&
            appUpdateInfo.n(1)
        ) {
            // The emitter completes before c is called, so subscribers see completion even if that
            // call throws.
            emitter.onComplete()
            appUpdateManager.c(
                appUpdateInfo,
                1,
                context,
                requestCode,
            )
        } else {
            emitter.onError(Exception("No update available"))
        }
    }
}
