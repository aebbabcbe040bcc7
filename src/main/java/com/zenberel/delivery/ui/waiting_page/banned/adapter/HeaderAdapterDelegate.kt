/*
 * Builds an adapter delegate that shows an InfoItem as a header with an icon, a title and a
 * description. Unlike the action and debt rows, it attaches no click listener.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BannedHeaderBinding
import ui.items2.InfoItem
import ru.mibetec.base.ui.adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun headerAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    // Arguments: binding factory, item type check, holder setup, inflater provider
    adapterDelegateViewBinding<InfoItem, AdapterItem, BannedHeaderBinding>(
        { layoutInflater, parent -> BannedHeaderBinding.inflate(layoutInflater, parent, false) },
        { item: AdapterItem, _, _ -> item is InfoItem },
        block = {
            bind {
                // Every bind overwrites the icon, title and description, so nothing from a
                // previously bound item stays on a recycled header.
                binding.icon.setImageResource(item.iconResId)
                binding.title.setText(item.title)
                binding.description.setText(item.description)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
