/*
 * Builds an adapter delegate that shows a BalanceDebtItem as a description and a top-up button.
 * The click listener is set once per holder and reads the item at click time. Each bind refreshes
 * both texts.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BalanceDebtBinding
import ui.items2.BalanceDebtItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setOptionalText
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun balanceDebtAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    // Arguments: binding factory, item type check, holder setup, inflater provider
    adapterDelegateViewBinding<BalanceDebtItem, AdapterItem, BalanceDebtBinding>(
        { layoutInflater, parent -> BalanceDebtBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is BalanceDebtItem },
        block = {
            binding.topUpButton.setOnClickListener(BalanceDebtClickListener(this))
            bind {
                binding.description.text = item.description
                // When the item has no button, null is passed to setOptionalText.
                binding.topUpButton.setOptionalText(item.button?.text)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
