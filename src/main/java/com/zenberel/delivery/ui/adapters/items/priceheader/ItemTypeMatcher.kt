/*
 * Accepts for the price header delegate any adapter item that is a PriceHeaderViewItem, ignoring
 * the list and the position.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import ru.mibetec.base.ui.adapter.AdapterItem

internal object ItemTypeMatcher : (AdapterItem, List<AdapterItem>, Int) -> Boolean {

    override fun invoke(item: AdapterItem, items: List<AdapterItem>, position: Int): Boolean {
        return item is PriceHeaderViewItem
    }
}
