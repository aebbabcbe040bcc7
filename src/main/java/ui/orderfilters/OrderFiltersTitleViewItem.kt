/*
 * Adapter item that carries one order-filter title and reports order_filter_title_vh as its view
 * type.
 */
package ui.orderfilters

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class OrderFiltersTitleViewItem(
    val title: CharSequence
) : AdapterItem() {
    override fun getViewType(): Int =
        R.id.order_filter_title_vh
}
