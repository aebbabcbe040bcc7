/*
 * Smaller section header that inflates its layout into itself and sets its title from the XML text
 * attribute, with no further state or methods.
 */
package com.zenberel.delivery.ui.orders.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.delivery.korea.R
import com.delivery.korea.R.id as ResourceIds

class SmallSectionHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_order_details_section_header_small, this)

        // Index 0 is the text attribute, and the array is recycled as soon as it has been read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            this@SmallSectionHeaderView.findViewById<TextView>(ResourceIds.title).text = getString(0)
            recycle()
        }
    }
}
