/*
 * Stacks two children in a FrameLayout: the icon, centred, and a badge TextView pinned to the
 * top-right corner. The badge starts as GONE and appears only through setBadgeVisible; setting its
 * text does not change whether it is shown. Callers set the icon, badge text, text size and offset
 * separately.
 */
package com.zenberel.delivery.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPxInt

/** Toolbar button of ActivityBar: a centred icon with a badge in its top-right corner, hidden until shown. */
class BadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val icon = ImageView(context)
    private val badgeLabel = TextView(context).apply {
        setTextColor(context.getColorCompat(R.color.important_badge_text))
        // mutate gives this badge its own drawable state, so the tint does not change other users
        // of the same drawable.
        background = ContextCompat.getDrawable(context, R.drawable.tab_indicator)?.mutate()
            ?.apply { setTint(context.getColorCompat(R.color.important_badge_background)) }
        gravity = Gravity.CENTER
        // An 8 dp minimum size keeps the badge visible as a dot even with empty text.
        minimumWidth = this@BadgeView.viewDpToPxInt(8)
        minHeight = this@BadgeView.viewDpToPxInt(8)
        visibility = View.GONE
    }

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(badgeLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.RIGHT))
    }

    fun setIconDrawable(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setBadgeText(text: String) {
        badgeLabel.text = text
    }

    fun setBadgeTextSize(unit: Int, size: Float) {
        badgeLabel.setTextSize(unit, size)
    }

    /** Offsets of the badge from the right and top edges, in the given TypedValue unit. */
    fun setBadgeOffset(unit: Int, right: Float, top: Float) {
        val metrics = resources.displayMetrics
        (badgeLabel.layoutParams as LayoutParams).apply {
            // applyDimension converts to pixels and toInt truncates, e.g. 4 dp at density 2.0
            // gives a margin of 8 px.
            rightMargin = TypedValue.applyDimension(unit, right, metrics).toInt()
            topMargin = TypedValue.applyDimension(unit, top, metrics).toInt()
        }
        // The margins are changed on the existing params object, so a new layout pass is requested
        // for them to take effect.
        badgeLabel.requestLayout()
    }

    fun setBadgeVisible(visible: Boolean) {
        badgeLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
