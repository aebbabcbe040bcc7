package com.zenberel.delivery.ui.orders.detail.delegates

import app.ui.binding.RouteInformationPlateViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.items.InformationPlateItem
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Builds the delegate for an information plate: its title and text.
 */
fun createInformationPlateAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<InformationPlateItem, AdapterItem, RouteInformationPlateViewHolderBinding>(
        { inflater, parent -> RouteInformationPlateViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleText.text = item.title
            binding.textText.text = item.text
        }
    }
