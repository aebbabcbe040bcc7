package com.zenberel.delivery.model

import android.content.Context
import android.content.Intent
import app.log.Logger
import app.network.helpers.ApiCreator
import io.reactivex.schedulers.Schedulers
import ru.mibetec.base.model.network.ApiType

/**
 * Sends the packages of the launchable apps on the device to the server ("set-installed-apps").
 * DApplication calls it on every entry into the foreground.
 */
class CompetitorsProvider(
    private val context: Context,
    apiBuilder: ApiCreator,
) {
    private val api = apiBuilder.createApi(InstalledAppsApi::class.java, ApiType.NEW_2_x, tag = "InstalledAppsApi")

    fun reportInstalledApps() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val packages = context.packageManager.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName }
            .distinct()
        api.post(InstalledAppsBody(packages))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.warnWithStackTrace("Installed apps report failed", it) })
    }
}
