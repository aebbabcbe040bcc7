package com.zenberel.delivery.ui.profile.settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * sectionTag defaults to null and is passed to the fragment unchanged.
 */
class ProfileSettingsFragmentFactory(private val sectionTag: String? = null) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): ProfileSettingsFragment {
        return ProfileSettingsFragment.newInstance(sectionTag)
    }
}
