/*
 * Navigation entry for one step: it creates the step fragment through newInstance and keys it by
 * index, for example registration_step_0.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig as d

class RegistrationV2CompositeStepScreen(private val stepIndex: Int) : d {
    override fun createFragment(factory: FragmentFactory): Fragment =
        RegistrationV2CompositeStepFragment.newInstance(stepIndex)

    override val screenKey: String get() = "registration_step_$stepIndex"
}
