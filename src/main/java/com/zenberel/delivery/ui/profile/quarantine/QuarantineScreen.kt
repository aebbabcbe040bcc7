package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory

/**
 * Builds a new QuarantineFragment on each call. The factory argument is not used.
 */
class QuarantineScreen : j5.d_2 {
    override fun a(factory: FragmentFactory): QuarantineFragment {
        return QuarantineFragment.newInstance()
    }
}
