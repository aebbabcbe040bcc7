/*
 * Works out which store installed the app, once, when the object is first used. The installer
 * package name is read from the platform and mapped to a type by fixed package names, and the type
 * is mapped to a label. getInstallerType returns the cached type.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.base.BaseApplication

/**
 * Wrapper class for determining the android app installer
 */
object Installer {

    private val installerPackageName: String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later, the originating package is preferred, then the initiating one, then
            // the installing one; the first that is not null wins.
            try {
                val info = context.packageManager.getInstallSourceInfo(context.packageName)
                when {
                    info.originatingPackageName != null -> info.originatingPackageName
                    info.initiatingPackageName != null -> info.initiatingPackageName
                    info.installingPackageName != null -> info.installingPackageName
                    else -> null
                }
            } catch (exception: PackageManager.NameNotFoundException) {
                null
            }
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }

    private val installerType: InstallerType =
        when (installerPackageName) {
            "com.android.vending" -> InstallerType.GOOGLE_PLAY
            "com.huawei.appmarket" -> InstallerType.HUAWEI_APP_GALLERY
            else -> InstallerType.OTHER
        }

    /**
     * For OTHER the label is the raw package name, and it becomes "Unknown" when that name is
     * null.
     */
    private val installerLabel: String =
        when (installerType) {
            InstallerType.GOOGLE_PLAY -> "Google Play"
            InstallerType.HUAWEI_APP_GALLERY -> "Huawei AppGallery"
            InstallerType.OTHER -> installerPackageName
        } ?: "Unknown"

    enum class InstallerType {
        GOOGLE_PLAY,
        HUAWEI_APP_GALLERY,
        OTHER
    }

    /**
     * This getter has no backing field, so the initializers above can read it despite its later
     * position; it calls BaseApplication.getContext on each access.
     */
    private val context: Context
        get() = BaseApplication.getContext()

    fun getInstallerType(): InstallerType = installerType
}
