/*
 * Supplies the registration form factory's only screen: a phone re-verification flow built from
 * the registration form version, the phone number, the verification spec and a completion
 * callback.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormScreenFactory
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreen
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyScreenFactory : RegistrationFormScreenFactory {
    override fun createRegistrationScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        spec: VerificationSpec,
        callback: () -> Unit
    ): RetryVerifyPhoneFlowScreen {
        // All four arguments, including the callback, are forwarded unchanged and in order.
        return RetryVerifyPhoneFlowScreen(formVersion, phoneNumber, spec, callback)
    }
}
