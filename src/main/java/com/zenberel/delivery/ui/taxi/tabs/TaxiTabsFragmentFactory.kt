package com.zenberel.delivery.ui.taxi.tabs

import androidx.fragment.app.FragmentFactory
import fragmentnavigation.FlowFragmentFactory

class TaxiTabsFragmentFactory: FlowFragmentFactory {
    /**
     * Always returns a new TaxiTabsFragment instance.
     */
    override fun produce(factory: FragmentFactory): TaxiTabsFragment = TaxiTabsFragment()
}
