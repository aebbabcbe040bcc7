/*
 * Extension helpers on Context that turn drawables into bitmaps, build locale-specific contexts
 * and resources, open URLs through a view intent, read the battery level and wrap ContextCompat
 * lookups. getDrawableAsBitmap loads its drawable through getDrawableCompat, and
 * getLocalizedResources reads its resources from getLocalizedContext.
 */
@file:JvmName("ContextUtilsKt")

package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.net.URL
import java.util.Locale

// region android.content.Context

fun Context.getDrawableAsBitmap(@DrawableRes drawableRes: Int): Bitmap? {
    val drawable = getDrawableCompat(drawableRes) ?: return null
    // A BitmapDrawable hands back its own bitmap as is; no new bitmap is drawn.
    if (drawable is BitmapDrawable) return drawable.bitmap
    // Other drawables are drawn at their intrinsic size, so a 24x24 vector gives a 24x24 ARGB_8888
    // bitmap; a drawable without an intrinsic size is drawn at 1x1.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    drawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return bitmap
}

fun Context.getLocalizedResources(locale: Locale): Resources {
    return getLocalizedContext(locale).resources
}

fun Context.getLocalizedContext(locale: Locale): Context {
    return createConfigurationContext(
        Configuration(resources.configuration).apply {
            setLocale(locale)
        }
    )
}

fun Context.openUrl(url: String) {
    // If no activity handles the view intent, startActivity throws ActivityNotFoundException.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.openUrlFromUrl(url: URL) {
    openUrl(url.toExternalForm())
}

/**
 * Возвращает заряд батареи в процентах
 */
fun Context.getBatteryPercent(): Int {
    // With a null receiver nothing is registered; the call returns the last sticky battery
    // broadcast.
    val batteryStatus: Intent? = registerReceiver(
        null,
        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    )
    val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
    // The level is scaled to percent and truncated, e.g. level 50 of scale 200 gives 25.
    return ((level.toFloat() / scale.toFloat()) * 100.0f).toInt()
}

// endregion

// region Compat methods for android.content.Context

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Both this and the extension would compile to getColorCompat(Context, int), so the JVM name keeps
 * the two apart.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, id)
}

// endregion
