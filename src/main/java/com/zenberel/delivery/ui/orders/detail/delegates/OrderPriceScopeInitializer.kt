/*
 * Sets up each price row view holder once: it wires the expand listener and registers the binder
 * that refills the row on every bind.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem as OrderPriceItem
import app.ui.binding.PriceHeaderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private class OrderPriceScopeInitializer(
    private val onExpandedChanged: (Boolean) -> Unit,
) : (AdapterDelegateViewBindingViewHolder<OrderPriceItem, PriceHeaderBinding>) -> Unit {
    override fun invoke(
        scope: AdapterDelegateViewBindingViewHolder<OrderPriceItem, PriceHeaderBinding>,
    ) {
        // The listener is set once per view holder, so it stays on the view across rebinds and
        // reports expansion changes through onExpandedChanged.
        scope.binding.expandableContainer.setExpansionListener(ExpandableStateCallback(onExpandedChanged))
        scope.bind(OrderPriceContentBinder(scope))
    }
}
