/*
 * Navigation entry that holds a verification spec and turns it into a RegistrationFormFragment
 * through newInstance when a fragment is requested.
 */
package com.zenberel.delivery.ui.authorization.registration

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Экран формы регистрации.
 */
class RegistrationFormScreen(private val spec: VerificationSpec) : FlowConfig {
    override fun createFragment(factory: FragmentFactory): RegistrationFormFragment {
        return RegistrationFormFragment.newInstance(spec)
    }
}
