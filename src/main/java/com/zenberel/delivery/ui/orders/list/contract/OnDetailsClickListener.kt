/*
 * Forwards clicks on a contract header's details button to a callback, passing the id of the item
 * its view holder shows.
 */
package com.zenberel.delivery.ui.orders.list.contract

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import contracts.ContractId
import app.ui.binding.OrdersListContractHeaderBinding

internal class OnDetailsClickListener(
    private val onDetailsPressed: (ContractId?) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<ContractHeaderViewItem, OrdersListContractHeaderBinding>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Reading scope.item on each click keeps the id right after the holder is recycled for
        // another item.
        onDetailsPressed(scope.item.id)
    }
}
