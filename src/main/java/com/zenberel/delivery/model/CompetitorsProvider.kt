package com.zenberel.delivery.model

import android.content.Context
import android.content.pm.ApplicationInfo
import app.base.Schedulers
import app.log.Logger
import io.reactivex.Single

/**
 * Reports the user-installed apps (package names, system apps left out) through set-installed-apps.
 */
class CompetitorsProvider(
    private val context: Context,
    private val api: InstalledAppsApi
) {

    /**
     * Fire and forget: a failed report is only logged.
     */
    fun reportInstalledApps() {
        Single
            .fromCallable { installedPackages() }
            .flatMapCompletable { api.post(InstalledAppsBody(it)) }
            .subscribeOn(Schedulers.networkScheduler)
            .subscribe({}) { Logger.errorTaggedWithStackTrace("CompetitorsProvider", "reportInstalledApps failed", it) }
    }

    private fun installedPackages(): List<String> =
        context.packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map { it.packageName }
            .sorted()
}
