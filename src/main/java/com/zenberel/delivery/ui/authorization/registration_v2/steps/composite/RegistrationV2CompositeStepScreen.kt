package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import j5.d

class RegistrationV2CompositeStepScreen(private val stepIndex: Int) : d {
    override fun a(factory: FragmentFactory): Fragment =
        RegistrationV2CompositeStepFragment.newInstance(stepIndex)

    /**
     * Contains stepIndex, so each step's string is distinct.
     */
    override fun d(): String = "registration_step_$stepIndex"
}
