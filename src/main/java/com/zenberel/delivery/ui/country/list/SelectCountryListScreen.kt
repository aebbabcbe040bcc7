/*
 * Navigation entry for the country list. It passes the initial country and the callback to
 * SelectCountryListFragment.create and ignores the FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.country.list

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.base.model.country.Country

class SelectCountryListScreen(
    private val country: Country,
    private val onCountrySelected: (Country) -> Unit
) : FlowConfig {

    override fun createFragment(factory: FragmentFactory): SelectCountryListFragment =
        SelectCountryListFragment.create(
            initialCountry = country,
            onCountrySelected = onCountrySelected
        )
}
