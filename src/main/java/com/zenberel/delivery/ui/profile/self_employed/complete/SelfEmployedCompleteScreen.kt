/*
 * Navigation config that builds the completion fragment through its create function without using
 * the supplied factory.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class SelfEmployedCompleteScreen : FlowConfig {
    override fun createFragment(factory: FragmentFactory): SelfEmployedCompleteFragment {
        return SelfEmployedCompleteFragment.create()
    }
}
