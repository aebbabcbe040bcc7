/*
 * Flow entry that builds a new SelectCountryRootFragment and ignores the FragmentFactory argument.
 */
package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class SelectCountryRootFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory): SelectCountryRootFragment {
        return SelectCountryRootFragment.create()
    }
}
