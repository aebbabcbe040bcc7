/*
 * Implements OrderScreens, returning a new screen object on every call. Only the details and
 * order-page screens take input, and they forward it unchanged. The overrides declare concrete
 * screen classes as return types.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.orders.OrderDetailsNavTarget
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderScreens
import com.zenberel.delivery.ui.orders.root.OrdersScreen
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxFragmentFactory
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormScreen
import com.zenberel.delivery.ui.taxi.home.TaxiHomeScreen
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragmentFactory

class OrdersScreenFactory : OrderScreens {
    override fun getOrdersScreen(): TaxiTabsFragmentFactory {
        return TaxiTabsFragmentFactory()
    }

    override fun getOrderHistoryScreen(): GoodsAndServicesTaxFragmentFactory {
        return GoodsAndServicesTaxFragmentFactory()
    }

    /**
     * The id goes into OrderDetailsNavTarget exactly as received; it is not checked or trimmed.
     */
    override fun getOrderDetailsScreen(id: String): OrderDetailsNavTarget {
        return OrderDetailsNavTarget(id)
    }

    override fun getMapScreen(): GoodsAndServicesTaxFormScreen {
        return GoodsAndServicesTaxFormScreen()
    }

    override fun getAllOrdersScreen(): TaxiHomeScreen {
        return TaxiHomeScreen()
    }

    /**
     * page may be null, and both values are passed through unchanged.
     */
    override fun getOrderPageScreen(page: OrderPage?, showWorkingHint: Boolean): OrdersScreen {
        return OrdersScreen(page, showWorkingHint)
    }
}
