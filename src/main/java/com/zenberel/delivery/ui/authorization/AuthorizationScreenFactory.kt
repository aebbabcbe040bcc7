package com.zenberel.delivery.ui.authorization

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.github.terrakok.cicerone.Screen
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Builds each screen of the authorization flow. The code, retry and confirm screens all accept a
 * null VerificationSpec.
 */
interface AuthorizationScreenFactory {
    fun createWelcomeScreen(): Screen
    fun createNumberScreen(formVersion: RegistrationForm.Version): Screen
    fun createCodeScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec?
    ): Screen
    fun createRetryScreen(spec: VerificationSpec?): Screen
    fun createConfirmScreen(spec: VerificationSpec?): Screen
}
