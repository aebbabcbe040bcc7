/*
 * Flow configuration whose fragment is always a new AuthorizationFlowFragment; the given factory
 * is ignored.
 */
package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class AuthorizationFlowScreen : FlowConfig {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AuthorizationFlowFragment.create()
}
