/*
 * Flow configuration that ignores the given FragmentFactory and on each call creates a new
 * registration flow fragment carrying the stored verification spec.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.model.shared.registration.VerificationSpec

class FlowFragmentFactory(private val spec: VerificationSpec) : FlowConfig {
    override fun createFragment(factory: FragmentFactory): RegistrationV2FlowFragment =
        RegistrationV2FlowFragment.createFragment(spec)
}
