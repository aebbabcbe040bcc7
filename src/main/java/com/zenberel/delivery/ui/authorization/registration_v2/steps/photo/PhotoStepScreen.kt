/*
 * Navigation entry for one photo registration step: its key embeds the step index (index 2 gives
 * registration_step_2) and it builds the fragment for that index.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class PhotoStepScreen(private val stepIndex: Int) : FlowConfig {
    override val screenKey: String get() {
        return "registration_step_$stepIndex"
    }

    override fun createFragment(factory: FragmentFactory): RegistrationV2PhotoStepFragment {
        return RegistrationV2PhotoStepFragment.create(stepIndex)
    }
}
