/*
 * Navigation entry that returns a new QuarantineFragment on each call; the given factory is not
 * used.
 */
package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class QuarantineScreen : FlowConfig {
    override fun createFragment(factory: FragmentFactory): QuarantineFragment {
        return QuarantineFragment.newInstance()
    }
}
