/*
 * Builds an adapter delegate that shows each ActionItem in a list of AdapterItem as one button.
 * The click listener is attached once per view holder when it is created. Icon and text are set on
 * every bind, so a recycled holder always shows its current item.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BannedFragmentActionBinding
import ui.items2.ActionItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.setDrawables
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun actionAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    // Arguments: binding factory, item type check, holder setup, inflater provider
    adapterDelegateViewBinding<ActionItem, AdapterItem, BannedFragmentActionBinding>(
        { layoutInflater, parent ->
            BannedFragmentActionBinding.inflate(layoutInflater, parent, false)
        },
        { item: AdapterItem, _, _ -> item is ActionItem },
        block = {
            binding.button.setOnClickListener(ActionClickListener(this))
            bind {
                // The start icon changes with each item, while the end chevron is the same fixed
                // drawable for every row.
                binding.button.setDrawables(
                    start = context.getDrawableCompat(item.iconResId),
                    end = context.getDrawableCompat(com.delivery.korea.R.drawable.ic_chevron_right)
                )
                binding.button.text = item.text
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
