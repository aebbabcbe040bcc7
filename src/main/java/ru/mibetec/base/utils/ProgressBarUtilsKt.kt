/*
 * Tints the indeterminate spinner; color is treated as a color resource id and multiplied over it.
 */
package ru.mibetec.base.utils

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

fun ProgressBar.setProgressColor(color: Int) {
    indeterminateDrawable.setColorFilter(
        ContextCompat.getColor(this.context, color),
        PorterDuff.Mode.MULTIPLY
    )
}
