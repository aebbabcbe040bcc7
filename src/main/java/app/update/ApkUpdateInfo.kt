/*
 * Adapts store upgrade info to UpdateInfo; staleness is the whole days from the parsed release
 * date to now, or 0 when no date is given.
 */
package app.update

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import org.joda.time.Days
import org.joda.time.LocalDateTime

class ApkUpdateInfo(private val systemUpdateInfo: ApkUpgradeInfo) : UpdateInfo(
    versionCode = systemUpdateInfo.versionCode_,
    stalenessDays = systemUpdateInfo.releaseDate_?.run {
        Days.daysBetween(LocalDateTime.parse(this), LocalDateTime.now()).days
    } ?: 0
)
