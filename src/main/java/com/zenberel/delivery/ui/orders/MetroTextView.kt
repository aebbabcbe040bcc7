package com.zenberel.delivery.ui.orders

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A subway station name after the line's icon, tinted in the line's colour. With highlighting on,
 * the name takes that colour too; otherwise it keeps the text colour from the layout.
 */
class MetroTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val defaultTextColors = textColors

    fun setStation(@ColorInt color: Int, isColorHighlightEnabled: Boolean, name: String?, @DrawableRes icon: Int) {
        text = name
        val drawable = if (icon == 0) null else ContextCompat.getDrawable(context, icon)?.mutate()?.let {
            DrawableCompat.wrap(it).apply { DrawableCompat.setTint(this, color) }
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        if (isColorHighlightEnabled) setTextColor(color) else setTextColor(defaultTextColors)
    }
}
