package com.zenberel.delivery.ui.country

import androidx.fragment.app.FragmentFactory
import j5.d_2

class SelectCountryFlowScreen : d_2 {

    /**
     * The FragmentFactory is not used. Each call builds a new fragment through create().
     */
    override fun a(factory: FragmentFactory): SelectCountryFlowFragment =
        SelectCountryFlowFragment.create()
}
