/*
 * Flow step that creates GovernmentSubsidiesFragment through newInstance with the
 * registration-steps and subsidies-warning flags; the passed FragmentFactory is not used.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class GovernmentSubsidiesScreen(
    private val showRegistrationSteps: Boolean,
    private val displaySubsidiesWarning: Boolean
) : FlowConfig {

    override fun createFragment(factory: FragmentFactory): GovernmentSubsidiesFragment {
        return GovernmentSubsidiesFragment.newInstance(showRegistrationSteps, displaySubsidiesWarning)
    }

}
