/*
 * Starts the registration flow for navigation; the FragmentFactory is ignored and a new fragment
 * is built each call.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class SelfEmployedRegistrationFlowFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory): SelfEmployedRegistrationFlowFragment {
        return SelfEmployedRegistrationFlowFragment.create()
    }
}
