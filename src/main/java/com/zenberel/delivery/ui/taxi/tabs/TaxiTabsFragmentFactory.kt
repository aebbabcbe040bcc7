package com.zenberel.delivery.ui.taxi.tabs

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TaxiTabsFragmentFactory: FragmentScreen {
    /**
     * Always returns a new TaxiTabsFragment instance.
     */
    override fun produce(factory: FragmentFactory): TaxiTabsFragment = TaxiTabsFragment()
}
