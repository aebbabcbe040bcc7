/*
 * Reports whether a package is installed by asking the package manager for its info; a not-found
 * lookup yields false.
 */
package com.zenberel.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageChecker {

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
