/*
 * Builds a new TaxiTabsFragment each time navigation asks this FlowConfig for one.
 */
package com.zenberel.delivery.ui.taxi.tabs

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class TaxiTabsFragmentFactory: FlowConfig {
    override fun createFragment(factory: FragmentFactory): TaxiTabsFragment = TaxiTabsFragment()
}
