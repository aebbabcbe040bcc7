/*
 * Describes the region step as a navigation destination keyed by step index, for example
 * "registration_step_2", creating its fragment through newInstance and not through the given
 * FragmentFactory.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class RegistrationV2RegionStepScreen(
    private val stepIndex: Int,
) : FlowConfig {

    override val screenKey: String
        get() = "registration_step_${stepIndex}"

    override fun createFragment(factory: FragmentFactory): RegistrationV2RegionStepFragment {
        return RegistrationV2RegionStepFragment.newInstance(stepIndex = stepIndex)
    }
}
