package com.zenberel.delivery.ui.orders.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.delivery.korea.R

/**
 * A row of stars for rating the client. rateCurrent is the number of selected stars, -1 while
 * nothing is selected. Taps change it only while isSelectionEnabled is true.
 */
class RateSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var isSelectionEnabled: Boolean = true

    var rateCurrent: Int = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    /** Shows max stars with the first current ones filled. */
    fun setRating(current: Int, max: Int) {
        rateCurrent = current
        removeAllViews()
        for (index in 0 until max) {
            addView(ImageView(context).apply {
                setImageResource(if (index < current) R.drawable.ic_rating else R.drawable.ic_star_outlined)
                setOnClickListener { if (isSelectionEnabled) setRating(index + 1, max) }
            })
        }
    }
}
