/*
 * Holds the four navigation arguments of the verify screen and turns them into a VerifyFragment
 * through its newInstance. The values are passed on unchanged and in the same order.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.FlowConfig
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyScreen(
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val codeAlreadySent: Boolean,
    private val spec: VerificationSpec,
) : FlowConfig {
    override fun createFragment(factory: FragmentFactory): VerifyFragment = VerifyFragment.newInstance(
        formVersion,
        phoneNumber,
        codeAlreadySent,
        spec,
    )
}
