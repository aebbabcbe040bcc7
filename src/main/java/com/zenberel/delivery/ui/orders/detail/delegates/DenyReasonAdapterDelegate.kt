/*
 * Builds the adapter delegate for deny reason items. It inflates the deny reason layout for each
 * holder and, on every bind, copies the item's reason into its single text view.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RouteInformationDenyReasonViewHolderBinding
import app.orderdetails.items.DenyReasonViewItem
import ru.mibetec.base.ui.adapter.AdapterItem

fun createDenyReasonAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<DenyReasonViewItem, AdapterItem, RouteInformationDenyReasonViewHolderBinding>(
        { inflater, parent -> RouteInformationDenyReasonViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.denyReasonView.text = item.reason
        }
    }
