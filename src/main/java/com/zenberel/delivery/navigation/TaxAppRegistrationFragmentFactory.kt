/*
 * Singleton Creator used by the registration flow to build the tax app registration fragment.
 */
package com.zenberel.delivery.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationFragment

internal object TaxAppRegistrationFragmentFactory : Creator<FragmentFactory, Fragment> {
    /**
     * The FragmentFactory argument is unused; the fragment always comes from create.
     */
    override fun create(factory: FragmentFactory): Fragment {
        return TaxAppRegistrationFragment.create()
    }
}
