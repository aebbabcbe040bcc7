/*
 * Builds a cargo description for an order or an order batch as a Spannable. For an order it joins
 * matter, total weight label and matter note with ". " and skips blank parts. For a batch it lists
 * distinct non-blank matters and adds the total weight when positive. Any other list item type
 * throws IllegalStateException.
 */
package orderpopup.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * View item for matter
 */
data class MatterItem(
        val matterDescription: Spannable
) : AdapterItem() {

    constructor(orderListItem: OrderListItem, strings: StringResources) : this(
        when (orderListItem) {
            is Order -> SpannableStringBuilder().apply {
                if (!orderListItem.matter.isNullOrBlank()) {
                    append(orderListItem.matter)
                }

                orderListItem.totalWeightLabel?.let {
                    if (!it.isBlank()) {
                        // The separator goes in only after earlier text, so matter "Boxes" with
                        // weight "5 kg" gives "Boxes. 5 kg", while a blank matter gives just "5
                        // kg".
                        if (this.isNotEmpty()) {
                            append(". ")
                        }
                        append(orderListItem.totalWeightLabel)
                    }
                }

                orderListItem.matterNote?.let {
                    if (!it.isBlank()) {
                        if (this.isNotEmpty()) {
                            append(". ")
                        }
                        append(orderListItem.matterNote)
                    }
                }
            }
            is OrderBatch -> SpannableStringBuilder().apply {
                // With limit 3, four distinct matters show the first three followed by the default
                // "..." marker.
                append(orderListItem.orders.map { it.matter }.filter { it.isNotBlank() }.distinct().joinToString(", ", limit = 3))
                orderListItem.weight?.let {
                    // A weight of zero or below adds nothing.
                    if (it > 0) {
                        if (this.isNotEmpty()) {
                            append(". ")
                        }
                        append(strings.getFormattedString(R.string.order_popup_batch_total_weight, mapOf("weight" to it.toString())))
                    }
                }
            }
            else -> throw IllegalStateException("Unknown list item type: ${orderListItem::class.java.simpleName}")
        }
    )

    @IdRes
    override fun getViewType() = R.id.matter_view_item
}
