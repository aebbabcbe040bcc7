package com.zenberel.delivery.ui.authorization

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.Screen2 as n_2
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Builds each screen of the authorization flow. The code, retry and confirm screens all accept a
 * null VerificationSpec.
 */
interface AuthorizationScreenFactory {
    fun createWelcomeScreen(): n_2
    fun createNumberScreen(formVersion: RegistrationForm.Version): n_2
    fun createCodeScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec
    ): n_2
    fun createRetryScreen(spec: VerificationSpec): n_2
    fun createConfirmScreen(spec: VerificationSpec): n_2
}
