/*
 * View and ViewGroup extensions for padding, visibility, the soft keyboard, background colour and
 * a child-count check. The padding helpers each keep the sides they are not given. The visibility
 * helpers differ in whether a hidden view still takes space.
 */
@file:JvmName("ViewUtilsKt")

package ru.mibetec.base.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes

// region android.view.View

fun View.setPaddingValues(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // Sides left out keep their current value, e.g. setPaddingValues(top = 4) changes only the
    // top.
    setPadding(left, top, right, bottom)
}

fun View.setPaddingVertical(padding: Int) {
    // Start and end follow the layout direction, unlike setPaddingValues, which sets left and
    // right directly.
    setPaddingRelative(paddingStart, padding, paddingEnd, padding)
}

fun View.setPaddingHorizontal(padding: Int) {
    setPaddingRelative(padding, paddingTop, padding, paddingBottom)
}

fun View.setVisible(visible: Boolean) {
    // GONE also removes the view from layout, whereas setVisibleOrInvisible keeps its space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The extension compiles to setVisible(View, boolean) too, so this one needs its own JVM name.
 */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.setVisibleOrInvisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setInvisible() {
    setVisibleOrInvisible(false)
}

/**
 * The keyboard is closed for this view's whole window, not only when this view has focus.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, 0)
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) =
    setBackgroundColor(context.getColorCompat(colorRes))

// endregion

// region android.view.ViewGroup

fun ViewGroup.ensureSingleChild() {
    // Zero or one child passes, and a second child makes require throw IllegalArgumentException.
    require(childCount <= 1) { "group allows only one child, which is added automatically" }
}

// endregion
