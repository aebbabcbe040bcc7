/*
 * Contract for building the navigation screen of the verify step. It takes the form version, the
 * phone number, the flag for an already sent code and the verification spec.
 */
package com.zenberel.delivery.ui.authorization.verify

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.AppScreen
import ru.mibetec.model.shared.registration.VerificationSpec

interface VerifyScreenCreator {

    fun createScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec,
    ): AppScreen
}
