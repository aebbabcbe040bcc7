/*
 * A flow config that builds the profile settings fragment and passes along an optional section
 * tag; it does not use the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.settings

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class ProfileSettingsFragmentFactory(private val sectionTag: String? = null) : FlowConfig {

    override fun createFragment(factory: FragmentFactory): ProfileSettingsFragment {
        return ProfileSettingsFragment.createFragment(sectionTag)
    }
}
