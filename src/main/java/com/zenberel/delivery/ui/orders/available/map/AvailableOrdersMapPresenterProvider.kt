/*
 * Assembles the available-orders map presenter from injected repositories, providers, preferences
 * and resources. It passes the fragment's parent in as the MapPathListener.
 */
package com.zenberel.delivery.ui.orders.available.map

import colors.ColorResolver
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import di.FragmentParamsModule
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.region.RegionProviderContract

class AvailableOrdersMapPresenterProvider :
    FragmentParamsModule<AvailableOrdersMapFragment>() {

    /**
     * Creates the map presenter; the parent fragment must implement [MapPathListener].
     */
    fun createPresenter(
        fragment: AvailableOrdersMapFragment,
        orderListItemsProvider: OrderListItemsRepository,
        orderProvider: OrderRepository,
        orderBatchProvider: OrderBatchRepository,
        regionProvider: RegionProviderContract,
        strings: StringResources,
        heatmapProvider: HeatmapProvider,
        countryProviderContract: CountryProvider,
        profileSettingsProvider: ProfileSettingsProvider,
        manager: AuthorizationManager,
        availableOrdersMapPrefs: AvailableOrdersMapPrefs,
        colors: ColorResolver
    ): AvailableOrdersMapPresenter {
        // The arguments are positional, and their order differs from the parameter list, so keep
        // them matched to the presenter constructor when adding a dependency.
        // requireParentFragment throws IllegalStateException if the fragment has no parent
        // fragment, and the cast throws ClassCastException if the parent does not implement
        // MapPathListener. Either failure happens here, when the presenter is created, not later.
        return AvailableOrdersMapPresenter(
            countryProviderContract,
            profileSettingsProvider,
            heatmapProvider,
            orderProvider,
            orderListItemsProvider,
            orderBatchProvider,
            regionProvider,
            fragment.requireParentFragment() as MapPathListener,
            strings,
            availableOrdersMapPrefs,
            colors,
            manager
        )
    }
}
