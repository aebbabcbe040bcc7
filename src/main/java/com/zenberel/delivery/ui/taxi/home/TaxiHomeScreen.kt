/*
 * Navigation config for the taxi home flow; it ignores the given FragmentFactory and builds the
 * fragment through TaxiHomeFragment.create().
 */
package com.zenberel.delivery.ui.taxi.home

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class TaxiHomeScreen: FlowConfig {
    override fun createFragment(factory: FragmentFactory): TaxiHomeFragment {
        return TaxiHomeFragment.create()
    }
}
