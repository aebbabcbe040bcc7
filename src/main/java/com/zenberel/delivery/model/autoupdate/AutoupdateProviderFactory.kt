/*
 * Builds an AutoupdateController backed by the private "autoupdate" preferences file. It creates
 * the Google or Huawei update info source only when the matching mobile services report available,
 * and leaves the other null. Both sources go to the provider together with the installer type from
 * Installer, and the provider uses that type to choose which source to query.
 */
package com.zenberel.delivery.model.autoupdate

import android.content.Context
import com.huawei.hms.api.HuaweiApiAvailability
import com.zenberel.delivery.model.autoupdate.source.GoogleUpdateInfoSource
import com.zenberel.delivery.model.autoupdate.source.HuaweiUpdateInfoSource
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.Installer
import ru.mibetec.model.appconfig.AppConfigRepository

class AutoupdateProviderFactory {
    fun createAutoupdateController(
        context: Context,
        appConfigProvider: AppConfigRepository,
        globalErrorHandler: GlobalErrorHandlerContract
    ): AutoupdateController {
        val preferences = context.getSharedPreferences(
            "autoupdate",
            Context.MODE_PRIVATE
        )

        val googleUpdateInfoSource = if (isGooglePlayAvailable(context)) {
            GoogleUpdateInfoSource()
        } else null

        val huaweiUpdateInfoSource = if (isHuaweiAvailable(context)) {
            HuaweiUpdateInfoSource()
        } else null

        val installerType = Installer.getInstallerType()

        return AutoupdateProvider(
            preferences = preferences,
            appConfigProvider = appConfigProvider,
            globalErrorHandler = globalErrorHandler,
            googleUpdateInfoSource = googleUpdateInfoSource,
            huaweiUpdateInfoSource = huaweiUpdateInfoSource,
            installerType = installerType
        )
    }

    /**
     * A result of 0 is ConnectionResult.SUCCESS, meaning Google Play services are usable on this
     * device.
     */
    fun isGooglePlayAvailable(context: Context): Boolean =
        com.google.android.gms.common.GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(context) == 0

    /**
     * As with Google, 0 means Huawei Mobile Services are available; anything else leaves the
     * Huawei source null.
     */
    fun isHuaweiAvailable(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
}
