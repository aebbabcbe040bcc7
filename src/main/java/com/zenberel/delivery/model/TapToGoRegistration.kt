/*
 * Starts SoftPOS registration in another app with an intent bound to that app's package, carrying
 * the spec's login and secret key. The same package name serves as the Installable id.
 */
package com.zenberel.delivery.model

import android.app.Activity
import android.content.Intent
import ru.mibetec.base.utils.Installable
import ru.mibetec.model.order.local.TapToGoSpec

/** Triggers registration in TapToGo app for the SoftPOS payments */
object TapToGoRegistration : Installable {

    private const val packageName = "com.tap2go.softpos"

    /**
     * The result returns to the activity with the given request code. If that package is absent,
     * startActivityForResult throws ActivityNotFoundException.
     */
    fun startRegistration(activity: Activity, spec: TapToGoSpec, requestCode: Int) {
        val intent = Intent("com.tap2go.softpos.registration")
            .setPackage(packageName)
            .putExtra("Login", spec.login)
            .putExtra("SecretKey", spec.key)
        return activity.startActivityForResult(intent, requestCode)
    }

    override val id = packageName
}
