/*
 * Builds the list presenter from the injected router and country provider. It takes the initial
 * country from the fragment's arguments and the callback from its retainedData. Both are set by
 * SelectCountryListFragment.create, so a fragment made any other way makes reading initialCountry
 * throw.
 */
package com.zenberel.delivery.ui.country.list

import di.FragmentParamsModule
import navigation.AppRouter
import ru.mibetec.base.model.country.CountryProvider

class SelectCountryListPresenterFactory : FragmentParamsModule<SelectCountryListFragment>() {

    fun createPresenter(
        fragment: SelectCountryListFragment,
        router: AppRouter,
        countryProvider: CountryProvider
    ): SelectCountryListPresenter = SelectCountryListPresenter(
        router = router,
        initialCountry = fragment.initialCountry,
        onCountrySelected = fragment.retainedData,
        countryProvider = countryProvider
    )
}
