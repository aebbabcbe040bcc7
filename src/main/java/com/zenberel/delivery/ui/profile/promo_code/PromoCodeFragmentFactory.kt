/*
 * Supplies a new PromoCodeFragment to the navigation flow, ignoring the FragmentFactory it is
 * given.
 */
package com.zenberel.delivery.ui.profile.promo_code

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class PromoCodeFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory) = PromoCodeFragment.newInstance()
}
