package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectCountryRootFragmentFactory : FragmentScreen {
    /**
     * The supplied FragmentFactory is not used. The fragment is created directly.
     */
    override fun createFragment(factory: FragmentFactory): SelectCountryRootFragment {
        return SelectCountryRootFragment.create()
    }
}
