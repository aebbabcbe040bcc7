/*
 * Builds the adapter delegate that shows ItemListItem entries as client contact rows and sends row
 * taps to the given PhoneClickListener. The type check claims only ItemListItem, so this delegate
 * never receives any other AdapterItem. When a holder is created, the block attaches one click
 * listener to it. After that, bind copies title, subtitle, activation and tag onto the root view
 * each time the holder is reused.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenberel.delivery.ui.orders.detail.PhoneClickListener
import app.ui.binding.ClientContactBinding
import listitem.ItemListItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Arguments: binding inflation, item type check, view holder setup, layout inflater provider
fun clientContactAdapterDelegate(
    phoneNumberClickListener: PhoneClickListener
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding(
    { layoutInflater: LayoutInflater, root: ViewGroup -> ClientContactBinding.inflate(layoutInflater, root, false) },
    { item: AdapterItem, _: List<AdapterItem>, _: Int -> item is ItemListItem },
    block = fun AdapterDelegateViewBindingViewHolder<ItemListItem, ClientContactBinding>.() {
        // The listener is set once per holder rather than in bind, because it reads the holder's
        // current item at click time and so stays correct after recycling.
        binding.root.setOnClickListener(ContactClickListener(phoneNumberClickListener, this))

        bind {
            binding.root.setTexts(item.item.title, item.item.subtitle)
            binding.root.isActivated = item.activated
            // The tag is set on every bind so a recycled row never keeps the previous item's tag.
            binding.root.tag = item.tag
        }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
