/*
 * Implements the authorization module's screen factory. Each call returns a new screen object
 * built only from its arguments, and the class holds no state. The class has the same simple name
 * as the interface it implements, so the supertype is written fully qualified.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.number.NumberFragmentFactory
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormScreen
import com.zenberel.delivery.ui.authorization.registration_v2.FlowFragmentFactory
import com.zenberel.delivery.ui.authorization.verify.VerifyScreen
import navigation.AppScreen
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.ui.district.DistrictFragmentFactory

class AuthorizationScreenFactory : com.zenberel.delivery.ui.authorization.AuthorizationScreenFactory {

    /**
     * The welcome screen needs no input.
     */
    override fun createWelcomeScreen(): AppScreen {
        return DistrictFragmentFactory()
    }

    override fun createNumberScreen(formVersion: RegistrationForm.Version): NumberFragmentFactory {
        return NumberFragmentFactory(formVersion)
    }

    /**
     * The retry and confirm screens take only the VerificationSpec, passed through unchanged.
     */
    override fun createRetryScreen(spec: VerificationSpec): RegistrationFormScreen {
        return RegistrationFormScreen(spec)
    }

    override fun createConfirmScreen(spec: VerificationSpec): FlowFragmentFactory {
        return FlowFragmentFactory(spec)
    }

    override fun createCodeScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec
    ): VerifyScreen {
        // All four values are forwarded in declaration order; codeAlreadySent is passed through as
        // given, without any check here.
        return VerifyScreen(formVersion, phoneNumber, codeAlreadySent, spec)

    }

}
