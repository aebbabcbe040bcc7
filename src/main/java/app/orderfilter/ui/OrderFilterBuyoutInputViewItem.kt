/*
 * Adapter item for the order filter's buyout input row that holds the filter id, hint and amount,
 * and uses a resource id as its view type.
 */
package app.orderfilter.ui

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * As a data class, two items are equal only when the error flag also matches.
 */
internal data class OrderFilterBuyoutInputViewItem(
        val orderFilterId: Int,
        val hint: CharSequence,
        val amount: CharSequence,
        private val isDisplayingError: Boolean
) : AdapterItem() {

    override fun getViewType() = R.id.order_filter_buyout_input_vh
}
