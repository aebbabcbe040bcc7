/*
 * Builds the country list for the view and handles a selection. On first attach it sends every
 * available country as an item. On a tap it records the country as an analytics user property,
 * calls the callback, and then exits the router.
 */
package com.zenberel.delivery.ui.country.list

import analytics.properties.CountryProperty
import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import com.zenberel.delivery.ui.country.root.flagResId
import navigation.AppRouter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics

class SelectCountryListPresenter(
    private val router: AppRouter,
    private val initialCountry: Country,
    private val onCountrySelected: (Country) -> Unit,
    private val countryProvider: CountryProvider
) : BaseMoxyPresenter<SelectCountryListView>() {

    /**
     * Computed once per presenter from all Country enum values, keeping only those with
     * isGlobalAppAvailable set.
     */
    private val availableCountries = Country.values()
        .filter { it.isGlobalAppAvailable }

    /**
     * Items are sorted by English name but labelled with the local name. Only the item equal to
     * initialCountry is marked selected, so if initialCountry is not available, no item is marked.
     */
    private fun buildItems(): List<CountryItem> =
        availableCountries
            .sortedWith(compareBy { it.countryNameEnglish })
            .map { country ->
                CountryItem(
                    iconResId = country.flagResId(),
                    name = country.countryNameLocal,
                    selected = country == initialCountry,
                    country = country
                )
            }

    fun onCountryClicked(item: CountryItem) {
        Analytics.setUserProperty(property = CountryProperty(country = item.country))
        // The callback runs before router.exit, so it is called while this screen is still the
        // current one.
        onCountrySelected(item.country)
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showCountries(buildItems())
    }
}
