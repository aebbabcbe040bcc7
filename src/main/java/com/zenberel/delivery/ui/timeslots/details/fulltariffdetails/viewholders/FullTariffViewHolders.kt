/*
 * List delegates for the full tariff details screen. Each delegate handles one item type within a
 * List<AdapterItem>: SectionTitleItem becomes a header and RowItem a dotted row. Each inflates its
 * own binding once per holder and fills the text in bind, which runs on every rebind.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import app.ui.binding.FullTariffDetailsDottedItemBinding
import app.ui.binding.FullTariffDetailsHeaderItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ui.RowItem
import ui.SectionTitleItem

/**
 * Picks SectionTitleItem entries and shows the title in a single text view.
 */
fun headerHolderFactory(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<SectionTitleItem, AdapterItem, FullTariffDetailsHeaderItemBinding>(
        { inflater, parent -> FullTariffDetailsHeaderItemBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.textView.text = item.title }
    }

/**
 * Picks RowItem entries and shows the mark and the text in two separate views.
 */
fun dottedHolderFactory(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<RowItem, AdapterItem, FullTariffDetailsDottedItemBinding>(
        { inflater, parent -> FullTariffDetailsDottedItemBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            // The mark goes into the sign view beside the row text, not into the text itself.
            binding.sign.text = item.mark
            binding.text.text = item.text
        }
    }
