/*
 * Builds a list delegate for a single row labelled with the "show full route" string. Tapping the
 * row asks the hosting BaseOrderActivity to show the order on the map.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.BaseOrderActivity
import com.zenberel.utils.ActivityLauncher
import app.ui.binding.ShowRouteViewHolderBinding
import app.orderdetails.items.ShowRouteItem
import ru.mibetec.base.ui.adapter.AdapterItem

fun showRouteAdapterDelegate() = adapterDelegateViewBinding<ShowRouteItem, AdapterItem, ShowRouteViewHolderBinding>(
    {
        inflater, parent -> ShowRouteViewHolderBinding.inflate(inflater, parent, false) }
) {
    // Label and listener are set once when the holder is created, since the row shows no data from
    // its item and has no bind step.
    binding.contact.setContactInfo(context.getString(R.string.map_show_full_route))
    binding.contact.setOnClickListener {
        // The cast requires the list to live in a BaseOrderActivity.
        ActivityLauncher.withActivity(context, BaseOrderActivity::class.java) {
            (context as BaseOrderActivity).showOrderOnMap()
        }
    }
}
