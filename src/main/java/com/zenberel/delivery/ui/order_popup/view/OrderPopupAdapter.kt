/*
 * Shows the order popup's mixed list of rows in a RecyclerView, with one view holder class per
 * item kind. Each item's viewType is a resource id, and onCreateViewHolder maps that id to its
 * holder. Assigning items compares the previous list with the new one using
 * OrderPopupDiffCallback, then sends only the resulting insert, remove, move and change
 * notifications. The accept and reject callbacks passed to the constructor go only to the action
 * buttons holder.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import orderpopup.holders.OrderActionButtonsViewHolder
import orderpopup.holders.OrderAddressViewHolder
import orderpopup.holders.OrderDividerViewHolder
import orderpopup.holders.OrderIconifiedViewHolder
import orderpopup.holders.OrderMatterViewHolder
import orderpopup.holders.OrderMoreAddressesViewHolder
import orderpopup.holders.OrderPaymentViewHolder
import orderpopup.holders.OrderSpaceViewHolder
import orderpopup.holders.OrderTitleViewHolder
import orderpopup.holders.SurgePricingViewHolder
import orderpopup.model.AddressItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class OrderPopupAdapter(
        private val onAcceptButtonClicked: () -> Unit,
        private val onRejectButtonClicked: () -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {
    var items: List<AdapterItem> = emptyList()
        set(value) {
            // The old list must be captured before the field is replaced so the diff sees both
            // lists. calculateDiff runs synchronously on whichever thread assigns items.
            val oldItems = field
            field = value
            DiffUtil.calculateDiff(OrderPopupDiffCallback(oldItems, value)).dispatchUpdatesTo(this)
        }

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    /**
     * Any viewType not listed here throws. Each item's viewType must therefore be one of these
     * ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        return when (viewType) {
            R.id.action_buttons_view_item -> OrderActionButtonsViewHolder(parent, onAcceptButtonClicked, onRejectButtonClicked)
            R.id.address_view_item -> OrderAddressViewHolder(parent)
            R.id.buyout_view_item -> OrderIconifiedViewHolder(parent)
            R.id.divider_view_item -> OrderDividerViewHolder(parent)
            R.id.matter_view_item -> OrderMatterViewHolder(parent)
            R.id.more_addresses_view_item -> OrderMoreAddressesViewHolder(parent)
            R.id.payment_view_item -> OrderPaymentViewHolder(parent)
            R.id.space_view_item -> OrderSpaceViewHolder(parent)
            R.id.surge_pricing_view_item -> SurgePricingViewHolder(parent)
            R.id.title_view_item -> OrderTitleViewHolder(parent)

            else -> throw IllegalStateException("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun getItemCount() = items.size
    /**
     * Returns the item's own resource id, which onCreateViewHolder matches against its cases.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    class OrderPopupDiffCallback(private val oldItems: List<AdapterItem>, private val newItems: List<AdapterItem>): DiffUtil.Callback() {
        /**
         * Identity is plain equality of the items. areContentsTheSame is only consulted for pairs
         * that pass this check.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // A change of viewType counts as changed content. AddressItems are compared by id
            // alone, and any other pair that is equal by type counts as unchanged. For example,
            // two equal title items cause no rebind.
            return when {
                oldItem.viewType != newItem.viewType -> false
                oldItem is AddressItem && newItem is AddressItem -> oldItem.id == newItem.id
                else -> true
            }
        }

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size
    }
}
