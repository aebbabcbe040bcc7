@file:JvmName("ViewDimUtils")

package com.zenberel.delivery.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import com.delivery.korea.R

private const val DIMMED_ALPHA = 0.5f

/** A dimmed view is drawn half transparent. */
fun View.setDimmed(dimmed: Boolean) {
    alpha = if (dimmed) DIMMED_ALPHA else 1f
}

/**
 * Blackout draws the texts of the view and of its children black, for a highlight background;
 * turning it off gives them back their own colours.
 */
fun View.setBlackout(blackout: Boolean) {
    when (this) {
        is TextView -> if (blackout) {
            if (getTag(R.id.view_dim_text_colors) == null) setTag(R.id.view_dim_text_colors, textColors)
            setTextColor(Color.BLACK)
        } else {
            (getTag(R.id.view_dim_text_colors) as? ColorStateList)?.let { setTextColor(it) }
            setTag(R.id.view_dim_text_colors, null)
        }
        is ViewGroup -> children.forEach { it.setBlackout(blackout) }
    }
}

private class PreviousDrawable(val drawable: Drawable?)

/** Shows [resId] and keeps the image shown before it for [restorePreviousDrawable]. */
fun ImageView.setImageResourceKeepingPrevious(@DrawableRes resId: Int) {
    if (getTag(R.id.view_dim_previous_drawable) == null) {
        setTag(R.id.view_dim_previous_drawable, PreviousDrawable(drawable))
    }
    setImageResource(resId)
}

/** Shows again the image kept by [setImageResourceKeepingPrevious]; without one nothing changes. */
fun ImageView.restorePreviousDrawable() {
    val previous = getTag(R.id.view_dim_previous_drawable) as? PreviousDrawable ?: return
    setImageDrawable(previous.drawable)
    setTag(R.id.view_dim_previous_drawable, null)
}
