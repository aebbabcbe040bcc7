package com.zenberel.delivery.ui.profile.self_employed.complete

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class TalbeNexCompleteScreen : FlowConfig {
    /**
     * The factory is unused; the fragment is built directly.
     */
    override fun createFragment(factory: FragmentFactory): TalbeNexCompleteFragment {
        return TalbeNexCompleteFragment.create()
    }
}
