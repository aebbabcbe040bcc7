/*
 * Gives navigation a new agreement fragment each time this flow asks for its screen.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class GoodsAndServicesTaxFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory): GoodsAndServicesTaxAgreementFragment {
        return GoodsAndServicesTaxAgreementFragment()
    }
}
