/*
 * Builds an adapter delegate that inflates the slot-rules row, shows each RulesItem title in the
 * link view and reports taps with the item's URL.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RouteDetailsItemSlotRulesBinding
import ru.mibetec.base.ui.adapter.AdapterItem

internal fun slotRulesAdapterDelegate(onRulesClick: (url: String) -> Unit) = adapterDelegateViewBinding<RulesItem, AdapterItem, RouteDetailsItemSlotRulesBinding>(
    { layoutInflater, parent ->
        RouteDetailsItemSlotRulesBinding.inflate(layoutInflater, parent, false)
    }
) {
    // Set once per holder, not in bind, because the listener looks up the current item itself.
    binding.rulesLinkView.setOnClickListener(RulesClickListener(onRulesClick, this))

    bind {
        binding.rulesLinkView.text = item.title
    }
}
