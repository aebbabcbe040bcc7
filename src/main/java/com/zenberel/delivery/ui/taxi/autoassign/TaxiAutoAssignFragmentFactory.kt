/*
 * Gives navigation a new TaxiAutoAssignFragment each time, without using the supplied
 * FragmentFactory.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class TaxiAutoAssignFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory): TaxiAutoAssignFragment {
        return TaxiAutoAssignFragment()
    }
}
