/*
 * Holds the chosen country for the root screen. It renders that country on first attach and again
 * after each pick from the confirmation screen. On confirm, it records the country as an analytics
 * property, saves it and reports it to the coordinator.
 */
package com.zenberel.delivery.ui.country.root

import analytics.properties.CountryProperty
import navigation.AppRouter
import coordinator.CountrySelectionCoordinator
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics

class SelectCountryRootPresenter(
    private val coordinator: CountrySelectionCoordinator,
    private val router: AppRouter,
    private val countryProvider: CountryProvider,
    private val screenFactoryContract: SelectCountryScreenFactory,
) : BaseMoxyPresenter<SelectCountryRootView>() {

    /**
     * Starts from the saved country, or from the provider's default when nothing is saved.
     */
    private var selectedCountry: Country = countryProvider.savedCountry() ?: countryProvider.defaultCountry()

    fun confirmCountry() {
        Analytics.setUserProperty(CountryProperty(selectedCountry))
        countryProvider.saveCountry(selectedCountry)

        // The coordinator is notified last, after the choice is stored.
        coordinator.onCountrySelected(selectedCountry)
    }

    fun onSelectCountryPressed() {
        // The callback replaces the selection and re-renders it; nothing is saved until
        // confirmCountry runs.
        router.forward(
            screenFactoryContract.createConfirmationScreen(selectedCountry) { country ->
                selectedCountry = country
                renderCountry()
            },
        )
    }

    private fun renderCountry() {
        viewState.showCountry(selectedCountry)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderCountry()
    }
}
