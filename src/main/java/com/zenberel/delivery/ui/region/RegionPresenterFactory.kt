/*
 * Builds the presenter for a region list fragment from the providers and the fragment's chosen
 * country.
 */
package com.zenberel.delivery.ui.region

import di.FragmentParamsModule
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.region.RegionProviderContract

class RegionPresenterFactory : FragmentParamsModule<RegionListFragment>() {

    fun createPresenter(
        fragment: RegionListFragment,
        countryProviderContract: CountryProvider,
        regionProviderContract: RegionProviderContract,
        orderListItemsProvider: OrderListItemsProvider,
        strings: StringResources
    ): RegionListPresenter {
        // fragment.selectedCountry reads the arguments lazily, so the fragment must have been
        // created from newInstance parameters before this runs.
        return RegionListPresenter(
            fragment.selectedCountry,
            countryProviderContract,
            regionProviderContract,
            orderListItemsProvider,
            strings
        )
    }

}
