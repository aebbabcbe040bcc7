package com.zenberel.delivery.ui.profile.gst.agreement

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class GoodsAndServicesTaxFragmentFactory : FragmentScreen {
    /**
     * The FragmentFactory is ignored. The fragment is built directly and takes no arguments.
     */
    override fun createFragment(factory: FragmentFactory): GoodsAndServicesTaxAgreementFragment {
        return GoodsAndServicesTaxAgreementFragment()
    }
}
