/*
 * Assembles TaxiTabsPresenter from an injected router, order-list repository and string resources.
 * It adds a help source provider that is fixed to the orders help screen. The presenter receives
 * that provider rather than a ready screen, so it can ask for the help destination when it needs
 * one.
 */
package com.zenberel.delivery.ui.taxi.tabs

import app.help.nav.HelpScreen
import com.zenberel.delivery.model.AuthorizationManager
import navigation.AppRouter
import navigation.AppScreen
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider

class TaxiTabsPresenterFactory : FragmentParamsModule<TaxiTabsFragment>() {

    fun createPresenter(
        manager: AuthorizationManager,
        router: AppRouter,
        orderListItemsProvider: OrderListItemsProvider,
        strings: StringResources,
    ): TaxiTabsPresenter {
        val helpSourceProvider = OrdersHelpSourceProvider()
        return TaxiTabsPresenter(
            router,
            helpSourceProvider,
            orderListItemsProvider,
            strings,
        )
    }

    /**
     * Each getSource call builds a new HelpScreen tagged with HelpEvents.Source.ORDERS, so help
     * opened from these tabs is attributed to orders.
     */
    class OrdersHelpSourceProvider : HelpSourceProvider {
        override fun getSource(): AppScreen = HelpScreen(HelpEvents.Source.ORDERS)
    }
}
