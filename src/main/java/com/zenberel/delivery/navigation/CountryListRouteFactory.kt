/*
 * Builds the country list screen, seeded with the preselected country and a callback for the
 * choice.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.country.list.SelectCountryListScreen
import com.zenberel.delivery.ui.country.root.SelectCountryScreenFactory
import ru.mibetec.base.model.country.Country

class CountryListRouteFactory : SelectCountryScreenFactory {
    override fun createConfirmationScreen(
        initialCountry: Country,
        onCountrySelected: (Country) -> Unit,
    ): SelectCountryListScreen {
        // The callback is handed over as is; this factory never calls it itself.
        return SelectCountryListScreen(initialCountry, onCountrySelected)
    }
}
