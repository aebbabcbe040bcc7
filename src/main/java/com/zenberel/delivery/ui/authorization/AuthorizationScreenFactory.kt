/*
 * Builds the navigation screens of the authorization flow. Each step receives the data it needs,
 * such as form version, phone and verification spec.
 */
package com.zenberel.delivery.ui.authorization

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.AppScreen
import ru.mibetec.model.shared.registration.VerificationSpec

interface AuthorizationScreenFactory {
    fun createWelcomeScreen(): AppScreen
    fun createNumberScreen(formVersion: RegistrationForm.Version): AppScreen
    /**
     * codeAlreadySent lets the code screen know whether a code was already requested for this
     * phone.
     */
    fun createCodeScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec
    ): AppScreen
    fun createRetryScreen(spec: VerificationSpec): AppScreen
    fun createConfirmScreen(spec: VerificationSpec): AppScreen
}
