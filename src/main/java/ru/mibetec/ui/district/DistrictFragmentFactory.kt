/*
 * Builds the district fragment for a flow and ignores the supplied FragmentFactory.
 */
package ru.mibetec.ui.district

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class DistrictFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory): DistrictFragment = DistrictFragment.newInstance()
}
