/*
 * Creates the confirmation screen for a country; onConfirmed receives the Country it reports back.
 */
package com.zenberel.delivery.ui.country.root

import navigation.AppScreen
import ru.mibetec.base.model.country.Country

interface SelectCountryScreenFactory {
    fun createConfirmationScreen(country: Country, onConfirmed: (Country) -> Unit): AppScreen
}
