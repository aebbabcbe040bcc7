/*
 * Error handler for an Rx chain that replaces any failure with a Completable that opens this app's
 * store page. It uses the activity's own package name.
 */
package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import io.reactivex.CompletableSource
import ru.mibetec.base.utils.AppStoreLauncher

internal class OpenStoreFallback(
    private val context: Activity,
) : (Throwable) -> CompletableSource {

    /**
     * The error is ignored. fromAction defers opening the store until subscription, and each new
     * subscription opens the store again.
     */
    override fun invoke(error: Throwable): CompletableSource {
        return io.reactivex.Completable.fromAction {
            val packageName = context.packageName
            AppStoreLauncher.openAppInStore(context, packageName)
        }
    }
}
