/*
 * A row with an icon and a single text that never measures shorter than a dimension resource. The
 * icon can come from android:src or from setIconAndText. The minimum height is applied twice: as
 * the view's minimumHeight and again in onMeasure. Vertical padding is fixed in code.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R

class IconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val iconView: ImageView
    private val minHeight: Int

    init {
        // Kept in a field because onMeasure reads it on every pass.
        minHeight = resources.getDimensionPixelSize(R.dimen.view_icon_text_height)
        minimumHeight = minHeight
        inflate(context, R.layout.view_order_details_icon_text, this)
        textView = findViewById<TextView>(R.id.text)
        iconView = findViewById<ImageView>(R.id.icon)
        loadAttributes(context, attrs)
        val padding = resources.getDimensionPixelSize(R.dimen.view_icon_text_padding_vertical)
        // Runs after the attributes are read, so it replaces any vertical padding from XML and
        // clears horizontal padding.
        setPaddingRelative(0, padding, 0, padding)

    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val arr = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src))
        iconView.setImageResource(arr.getResourceId(0, 0))
        arr.recycle()
    }

    /**
     * Replaces both icon and text in one call, which suits rows that are rebound with different
     * content.
     */
    fun setIconAndText(iconRes: Int, text: CharSequence) {
        iconView.setImageResource(iconRes)
        textView.text = text
    }

    // Keeps the view at least minHeight tall
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // Under UNSPECIFIED the parent usually passes size 0, which is raised to minHeight; under
        // AT_MOST or EXACTLY a smaller limit is raised too, because the original mode is kept.
        if (height < minHeight) height = minHeight
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode))
    }

    /**
     * Changes only the text, and the current icon stays.
     */
    fun set(text: CharSequence) {
        textView.text = text
    }
}
