package ui.orderfilters

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class OrderFiltersTitleViewItem(
    val title: CharSequence
) : AdapterItem() {
    /**
     * A resource id is reused as this item's view type.
     */
    override val viewType: Int
        get() = R.id.order_filter_title_vh
}
