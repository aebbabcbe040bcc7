package com.zenberel.delivery.ui.profile.selfie

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Navigation entry for the selfie screen. Each call returns a new fragment that takes no
 * arguments.
 */
class SelfieFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelfieFragment {
        return SelfieFragment.createFragment()
    }
}
