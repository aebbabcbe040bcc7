package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig as d_2

/**
 * Always builds a new AuthorizationFlowFragment; the given FragmentFactory is not used.
 */
class AuthorizationFlowScreen : d_2 {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AuthorizationFlowFragment.create()
}
