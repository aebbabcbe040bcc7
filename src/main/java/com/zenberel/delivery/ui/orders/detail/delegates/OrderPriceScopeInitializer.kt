package com.zenberel.delivery.ui.orders.detail.delegates

import app.orderdetails.items.OrderPriceItem
import app.ui.binding.PriceHeaderBinding
import wb.a_2

private class OrderPriceScopeInitializer(
    private val onExpandedChanged: (Boolean) -> Unit,
) : (a_2<OrderPriceItem, PriceHeaderBinding>) -> Unit {
    override fun invoke(
        scope: a_2<OrderPriceItem, PriceHeaderBinding>,
    ) {
        // The expansion listener is attached once, when the scope is set up, and reports changes
        // through onExpandedChanged.
        scope.b().expandableContainer.setExpansionListener(ExpandableStateCallback(onExpandedChanged))
        scope.a(OrderPriceContentBinder(scope))
    }
}
