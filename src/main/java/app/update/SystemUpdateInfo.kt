/*
 * Adapts Play Core update info to UpdateInfo, treating an unknown (null) staleness as 0 days.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

class SystemUpdateInfo(val systemUpdateInfo: AppUpdateInfo) : UpdateInfo(
    versionCode = systemUpdateInfo.availableVersionCode(),
    stalenessDays = systemUpdateInfo.clientVersionStalenessDays()?.toInt() ?: 0
)
