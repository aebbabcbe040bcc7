/*
 * Header view for an order-details section: it inflates its layout into itself, takes the title
 * and check label from the XML text and hint attributes, and setCheckState later restyles that
 * label.
 */
package com.zenberel.delivery.ui.orders.detail.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierUiState

@SuppressLint("ResourceType")
class LargeSectionHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_order_details_section_header_large, this)

        // Indexes follow this array's order, so 0 is text and 1 is hint; getString yields null for
        // an absent attribute, which leaves that label empty.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint)).apply {
            findViewById<TextView>(R.id.sectionTitle).text = getString(0)
            findViewById<TextView>(R.id.sectionCheckText).text = getString(1)
            recycle()
        }
    }

    /**
     * Empty and Text mark the label selected, while Hint deselects it; only Empty uses the done
     * background and clears the text, and the other two show the state's text.
     */
    fun setCheckState(state: CourierUiState) {
        when (state) {
            is CourierUiState.Empty -> findViewById<TextView>(R.id.sectionCheckText).apply {
                isSelected = true
                setBackgroundResource(R.drawable.bg_item_order_details_checkable_done)
                text = null
            }
            is CourierUiState.Text -> findViewById<TextView>(R.id.sectionCheckText).apply {
                isSelected = true
                setBackgroundResource(R.drawable.bg_item_order_details_checkable_text)
                text = state.text
            }
            is CourierUiState.Hint -> findViewById<TextView>(R.id.sectionCheckText).apply {
                isSelected = false
                setBackgroundResource(R.drawable.bg_item_order_details_checkable_text)
                text = state.text
            }
        }
    }
}
