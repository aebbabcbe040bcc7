package com.zenberel.delivery.ui.orders.detail.delegates

import app.ui.binding.NoInternetConnectionViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import orderitems.NoInternetItem
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Builds the delegate for the no-connection row: its title and description.
 */
fun createNoInternetConnectionAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<NoInternetItem, AdapterItem, NoInternetConnectionViewHolderBinding>(
        { inflater, parent -> NoInternetConnectionViewHolderBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.titleTextView.text = item.title
            binding.subtitleTextView.text = item.description
        }
    }
