/*
 * Supplies a new SelfieFragment to the navigation flow, ignoring the given FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.selfie

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class SelfieFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory): SelfieFragment {
        return SelfieFragment.createFragment()
    }
}
