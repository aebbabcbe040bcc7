/*
 * Icon with a small badge pinned to its top-right corner, both built in code inside a FrameLayout.
 * The icon is centered and tinted gray. The badge is a TextView whose background is the tab
 * indicator drawable tinted with the badge color. Callers set the badge text, visibility, margins
 * and size after construction; margins and size take a TypedValue unit, so values can be given in
 * dp, sp or px.
 */
package com.zenberel.delivery.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import kotlin.math.roundToInt
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPxInt

class OrderFiltersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val badgeLabel: TextView
    private val icon: AppCompatImageView
    /**
     * The setter copies the value into the label; an empty string leaves the badge showing but
     * blank.
     */
    var badgeText: String = ""
        set(value) {
            field = value
            badgeLabel.text = value
        }
    private var badgeVisible = true

    init {
        icon = AppCompatImageView(context).apply {
            imageTintList = ColorStateList.valueOf(context.getColorCompat(R.color.gray_primary))
        }
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.CENTER }
            .also { addView(icon, it) }

        badgeLabel = TextView(context).apply {
            setTextColor(context.getColorCompat(R.color.important_badge_text))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
            // Tinted with SRC_ATOP so the badge color replaces the drawable's own color wherever
            // it is opaque.
            background = createTintedDrawable(R.drawable.tab_indicator, R.color.important_badge_background)
            gravity = Gravity.CENTER
            // A 14dp minimum width and height keep the badge at least 14dp square even for short
            // or empty text.
            minimumWidth = this@OrderFiltersView.viewDpToPxInt(14)
            minHeight = this@OrderFiltersView.viewDpToPxInt(14)
        }

        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.TOP or Gravity.RIGHT }
            .also { addView(badgeLabel, it) }
    }

    /**
     * Throws on a null drawable; DrawableCompat.wrap lets the tint apply on older API levels too.
     */
    private fun createTintedDrawable(@DrawableRes drawableId: Int, @ColorRes tintColorId: Int): Drawable =
        ContextCompat.getDrawable(context, drawableId)!!.let { drawable ->
            DrawableCompat.wrap(drawable)
                .also { DrawableCompat.setTint(it, context.getColorCompat(tintColorId)) }
                .also { DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_ATOP) }
        }

    fun setBadgeMargins(unit: Int, endMargin: Float, topMargin: Float) {
        val displayMetrics = context.resources.displayMetrics
        // applyDimension converts from the given unit, e.g. COMPLEX_UNIT_DIP 4f at density 2.0
        // gives 8px after rounding.
        val endMarginPx = TypedValue.applyDimension(unit, endMargin, displayMetrics).roundToInt()
        val topMarginPx = TypedValue.applyDimension(unit, topMargin, displayMetrics).roundToInt()

        // The cast holds because init added the label with FrameLayout params; only the top and
        // right margins are set, and the left and bottom ones are reset to 0.
        val lp = badgeLabel.layoutParams as LayoutParams
        lp.setMargins(0, topMarginPx, endMarginPx, 0)
    }

    fun setBadgeSize(unit: Int, height: Float) {
        val sizePx = TypedValue.applyDimension(unit, height, context.resources.displayMetrics).roundToInt()
        // Width and height get the same value, making the badge square; this replaces the
        // wrap-content size set in init.
        badgeLabel.layoutParams.width = sizePx
        badgeLabel.layoutParams.height = sizePx
        badgeLabel.requestLayout()
    }

    fun setBadgeVisible(visible: Boolean) {
        badgeVisible = visible
        // GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
        badgeLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIconDrawable(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }
}
