/*
 * Contract for producing the registration screen for a form version, title and verification spec,
 * with a callback to run after successful registration.
 */
package com.zenberel.delivery.ui.authorization.registration

import navigation.AppScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.model.shared.registration.VerificationSpec

interface RegistrationFormScreenFactory {
    fun createRegistrationScreen(
        version: RegistrationForm.Version,
        title: String,
        verificationSpec: VerificationSpec,
        onSuccessfulRegistration: (() -> Unit)
    ): AppScreen
}
