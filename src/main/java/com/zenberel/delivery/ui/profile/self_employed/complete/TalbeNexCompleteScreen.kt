package com.zenberel.delivery.ui.profile.self_employed.complete

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TalbeNexCompleteScreen : FragmentScreen {
    /**
     * The factory is unused; the fragment is built directly.
     */
    override fun createFragment(factory: FragmentFactory): TalbeNexCompleteFragment {
        return TalbeNexCompleteFragment.create()
    }
}
