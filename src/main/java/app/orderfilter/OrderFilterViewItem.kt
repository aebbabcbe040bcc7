/*
 * Immutable row data for one order filter, under the order_filter_vh view type. Two items are
 * equal only when all four fields match, and the hash covers the same fields.
 */
package app.orderfilter

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

class OrderFilterViewItem(
    val orderFilterId: Int,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val isChecked: Boolean
) : AdapterItem() {
    override fun getViewType(): Int =
        R.id.order_filter_vh

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFilterViewItem) return false

        if (orderFilterId != other.orderFilterId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash. For example, id 2, title hash 5,
     * null subtitle and checked give 2, then 67, then 2077, then 64388.
     */
    override fun hashCode(): Int {
        var result = orderFilterId
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OrderFilterViewItem(orderFilterId=$orderFilterId, title=$title, subtitle=$subtitle, isChecked=$isChecked)"
    }
}
