/*
 * Supplies the root screen of the country selection flow.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.country.CountryFlowScreenFactory
import com.zenberel.delivery.ui.country.SelectCountryFlowPresenter
import com.zenberel.delivery.ui.country.root.SelectCountryRootFragmentFactory

class CountryRootRouteFactory : CountryFlowScreenFactory {
    /**
     * The presenter argument is ignored; every call returns a new
     * SelectCountryRootFragmentFactory.
     */
    override fun createScreen(selectCountryFlowPresenter: SelectCountryFlowPresenter) = SelectCountryRootFragmentFactory()
}
