/*
 * Builds a list delegate for a spacer row whose minimum height comes from its SpaceItem.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrdersDetailsSpaceViewHolderBinding
import app.orderdetails.items.SpaceItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.viewHolderDpToPx

fun spaceAdapterDelegate() = adapterDelegateViewBinding<SpaceItem, AdapterItem, OrdersDetailsSpaceViewHolderBinding>(
    {
        inflater, parent -> OrdersDetailsSpaceViewHolderBinding.inflate(inflater, parent, false) }
) {
    bind {
        // The height is set on each bind, converted from dp to pixels, because a recycled holder
        // may have held a SpaceItem of another height.
        binding.root.minimumHeight = viewHolderDpToPx(item.height)
    }
}
