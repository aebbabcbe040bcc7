/*
 * Converts between dp and px using the display density of a Resources object. Every Context, View,
 * Fragment, activity and view-holder variant only forwards to one of the three Resources
 * functions, so the arithmetic lives in those three alone.
 */
@file:JvmName("DensityKt")

package ru.mibetec.base.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Функции для перевода значений между dp и px
 */
fun Context.contextDpToPx(dp: Float): Float {
    return resources.resourcesDpToPx(dp)
}

fun Resources.resourcesDpToPx(dp: Float): Float {
    return dp * displayMetrics.density
}

fun View.viewDpToPx(dp: Float): Float {
    return resources.resourcesDpToPx(dp)
}

fun Fragment.fragmentDpToPx(dp: Float): Float {
    return resources.resourcesDpToPx(dp)
}

fun Context.contextDpToPxInt(dp: Int): Int {
    return resources.resourcesDpToPxInt(dp)
}

fun Resources.resourcesDpToPxInt(dp: Int): Int {
    // Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 px, which becomes 5.
    return resourcesDpToPx(dp.toFloat()).roundToInt()
}

fun View.viewDpToPxInt(dp: Int): Int {
    return resources.resourcesDpToPxInt(dp)
}

fun AppCompatActivity.activityDpToPxInt(dp: Int): Int {
    return this.contextDpToPxInt(dp)
}

fun Fragment.fragmentDpToPxInt(dp: Int): Int {
    return resources.resourcesDpToPxInt(dp)
}

fun RecyclerView.ViewHolder.viewHolderDpToPx(dp: Int): Int {
    return itemView.viewDpToPxInt(dp)
}

fun Resources.resourcesPxToDp(px: Int): Int {
    // Truncates toward zero instead of rounding: at density 1.5, 5 px gives 3.33 and returns 3, so
    // a dp to px to dp round trip may not give back the starting value.
    return (px / displayMetrics.density).toInt()
}

fun Fragment.fragmentPxToDp(px: Int): Int {
    return resources.resourcesPxToDp(px)
}
