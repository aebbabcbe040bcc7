/*
 * Builds the phone verification screen for VerifyScreenCreator, passing the form version, phone,
 * code-sent flag and verification spec through unchanged.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.verify.VerifyScreen
import com.zenberel.delivery.ui.authorization.verify.VerifyScreenCreator
import navigation.AppScreen
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyRouteFactory : VerifyScreenCreator {
    /**
     * Returned as a plain AppScreen, so callers cannot rely on getting a VerifyScreen.
     */
    override fun createScreen(formVersion: RegistrationForm.Version, phoneNumber: String, codeAlreadySent: Boolean, spec: VerificationSpec): AppScreen {
        // No checks happen here; every argument goes straight to VerifyScreen in the same order.
        return VerifyScreen(formVersion, phoneNumber, codeAlreadySent, spec)
    }
}
