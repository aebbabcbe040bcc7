package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds a new QuarantineFragment on each call. The factory argument is not used.
 */
class QuarantineScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): QuarantineFragment {
        return QuarantineFragment.newInstance()
    }
}
