package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2

/**
 * Always builds a new AuthorizationFlowFragment; the given FragmentFactory is not used.
 */
class AuthorizationFlowScreen : d_2 {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AuthorizationFlowFragment.create()
}
