package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Always builds a new AuthorizationFlowFragment; the given FragmentFactory is not used.
 */
class AuthorizationFlowScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AuthorizationFlowFragment.newInstance()
}
