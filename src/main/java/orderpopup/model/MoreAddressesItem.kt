package orderpopup.model

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * View item for multiple addresses view holder
 */
data class MoreAddressesItem(
    val startIndex: Int,
    val endIndex: Int
) : AdapterItem() {

    /**
     * The view type is this item's resource id; both indices are carried unchanged.
     */
    @IdRes
    override fun getViewType() = R.id.more_addresses_view_item
}
