/*
 * Builds the taxi home presenter from injected services and hands it a private screen factory.
 * That factory maps each navigation request to a concrete target: help, order and batch details,
 * the order tabs, messages, profile and the auto-assign panel. The presenter sees only the
 * TaxiHomeScreenFactory interface, so the concrete destinations are decided here.
 */
package com.zenberel.delivery.ui.taxi.home

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.messages.MessagesScreen
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsScreen
import com.zenberel.delivery.ui.orders.OrderDetailsNavTarget
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragmentFactory
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragmentFactory
import app.help.nav.HelpScreen
import colors.ColorResolver
import courier.activity.LocationProvider
import navigation.ProfileScreen
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.region.RegionProviderContract
import di.FragmentParamsModule

class TaxiHomePresenterFactory: FragmentParamsModule<TaxiHomeFragment> () {

    fun createPresenter(
        manager: AuthorizationManager,
        heatMapProvider: HeatmapProvider,
        router: AppRouter,
        locationProvider: LocationProvider,
        regionProviderContract: RegionProviderContract,
        strings: StringResources,
        courierProviderContract: CourierRepository,
        orderListItemsProvider: OrderListItemsProvider,
        taxiHomePrefs: TaxiHomePrefs,
        colors: ColorResolver
    ): TaxiHomePresenter {
        // A new TaxiHomeScreenFactoryImpl is made per call; it holds no fields, so presenters
        // share nothing through it.
        return TaxiHomePresenter(
            manager,
            heatMapProvider,
            TaxiHomeScreenFactoryImpl(),
            router,
            locationProvider,
            regionProviderContract,
            strings,
            courierProviderContract,
            orderListItemsProvider,
            taxiHomePrefs,
            colors
        )
    }

    private class TaxiHomeScreenFactoryImpl: TaxiHomeScreenFactory {

        /**
         * Help opened from this screen is always tagged with the ORDERS source and the DEFAULT
         * help type.
         */
        override fun createHelpScreen() = HelpScreen(HelpEvents.Source.ORDERS, HelpType.DEFAULT)
        /**
         * Single orders are addressed by a String id, while batches below use a Long id, as the
         * interface requires.
         */
        override fun createOrderScreen(id: String) = OrderDetailsNavTarget(id)
        override fun createOrderBatchScreen(id: Long) = OrderBatchDetailsScreen(id)
        override fun createTaxiTabsScreen() = TaxiTabsFragmentFactory()
        override fun createMessagesScreen() = MessagesScreen()
        /**
         * The auto-assign fragment factory is passed through wrapBottomPanel before it is
         * returned.
         */
        override fun createAutoAssignScreen() = TaxiAutoAssignFragmentFactory().wrapBottomPanel()

        /**
         * The intent is built only when the navigation layer invokes this lambda, from the
         * argument it supplies.
         */
        override fun createProfileScreen() = ProfileScreen {
            ProfileActivity.createIntent(it)
        }
    }
}
