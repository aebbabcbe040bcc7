package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import nk.e_2
import ru.mibetec.base.utils.AppStoreLauncher

internal class OpenStoreFallback(
    private val context: Activity,
) : (Throwable) -> e_2 {

    /**
     * The error is not inspected. Every failure leads to the store page for this app's own
     * package.
     */
    override fun invoke(error: Throwable): e_2 {
        return nk.a_2.u {
            val packageName = context.packageName
            AppStoreLauncher.openAppInStore(context, packageName)
        }
    }
}
