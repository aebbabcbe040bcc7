/*
 * Accepts a list entry as a price row purely by its type, ignoring the list and the position; null
 * never matches.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem as OrderPriceItem

private object OrderPriceMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override operator fun invoke(item: Any?, items: List<Any?>, pos: Int): Boolean {
        return item is OrderPriceItem
    }
}
