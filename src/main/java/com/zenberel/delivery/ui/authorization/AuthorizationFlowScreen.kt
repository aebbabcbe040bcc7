package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import j5.d_2

/**
 * Always builds a new AuthorizationFlowFragment; the given FragmentFactory is not used.
 */
class AuthorizationFlowScreen : d_2 {
    override fun a(factory: FragmentFactory): Fragment =
        AuthorizationFlowFragment.newInstance()
}
