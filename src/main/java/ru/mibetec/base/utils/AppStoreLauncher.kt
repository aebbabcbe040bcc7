package ru.mibetec.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppStoreLauncher {

    /** Opens the store page of the package, falling back to the web page when no store app is installed. */
    @JvmStatic
    fun openStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(storeIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    @JvmStatic
    fun openStore(context: Context, packageName: String) = openStorePage(context, packageName)

    @JvmStatic
    fun openAppInStore(context: Context, packageName: String) = openStorePage(context, packageName)

    @JvmStatic
    fun openAppPage(context: Context, packageName: String) = openStorePage(context, packageName)

    @JvmStatic
    fun launch(context: Context, packageName: String) = openStorePage(context, packageName)

    @JvmStatic
    fun open(context: Context, packageName: String) = openStorePage(context, packageName)

    private fun storeIntent(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
