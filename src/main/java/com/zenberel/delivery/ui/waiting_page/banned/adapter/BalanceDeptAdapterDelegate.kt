package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BalanceDebtBinding
import ui.items2.BalanceDebtItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.setOptionalText
import vb.c_2
import wb.b_2

/**
 * Matches BalanceDebtItem and its subclasses.
 */
fun balanceDebtAdapterDelegate(): c_2<List<AdapterItem>> =
    // Arguments: binding factory, item type check, holder setup, inflater provider
    b_2<BalanceDebtItem, AdapterItem, BalanceDebtBinding>(
        { layoutInflater, parent -> BalanceDebtBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is BalanceDebtItem },
        {
            // The listener is attached even when the item has no button.
            b().topUpButton.setOnClickListener(BalanceDebtClickListener(this))
            a {
                b().description.text = d().description
                // button is nullable; when it is absent, null is passed as the text.
                b().topUpButton.setOptionalText(d().button?.text)
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
