package app.update

import appupdate.UpdateDetails

/**
 * A missing staleness value counts as zero days, the same as in ApkUpdateInfo.
 */
internal class SystemUpdateInfo(val systemUpdateInfo: UpdateDetails) : UpdateInfo(
    versionCode = systemUpdateInfo.versionCode(),
    stalenessDays = systemUpdateInfo.stalenessDays()?.toInt() ?: 0
)
