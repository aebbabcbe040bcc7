/*
 * Navigation entry for the country-selection flow; it always creates a new
 * SelectCountryFlowFragment and ignores the FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.country

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class SelectCountryFlowScreen : FlowConfig {

    override fun createFragment(factory: FragmentFactory): SelectCountryFlowFragment =
        SelectCountryFlowFragment.create()
}
