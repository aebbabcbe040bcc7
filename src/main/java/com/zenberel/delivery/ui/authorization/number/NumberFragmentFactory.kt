/*
 * Supplies the navigation flow with a NumberFragment built for the registration form version given
 * at construction; the passed FragmentFactory is not used.
 */
package com.zenberel.delivery.ui.authorization.number

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.FlowConfig

class NumberFragmentFactory(
    private val formVersion: RegistrationForm.Version
) : FlowConfig {
    override fun createFragment(factory: FragmentFactory): NumberFragment =
        NumberFragment.newInstance(formVersion)
}
