/*
 * Builds the presenter for the verification screen by walking up the fragment's ancestors until
 * one exposes a VerificationCoordinator. Each ancestor is checked in turn: its Moxy presenter
 * first, then its Tea store. The first coordinator found is combined with the fragment's own
 * arguments and the injected services into a VerifyPresenter. If no ancestor has a coordinator,
 * the call fails instead of returning a presenter.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.RegistrationContract
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import verification.VerificationCoordinator
import di.FragmentParamsModule
import notifications.otp.OtpPushHandler
import phoneformat.PhoneFormatProvider
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import time.Clock

class VerifyPresenterFactory : FragmentParamsModule<VerifyFragment>() {

    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        clock: Clock,
        fragment: VerifyFragment,
        registrationFormProvider: RegistrationFormContract,
        registrationProvider: RegistrationContract,
        strings: StringResources,
        dateFormatter: DateFormatterApi,
        phoneFormatProvider: PhoneFormatProvider,
        oneTimePasswordProvider: OtpPushHandler,
    ): VerifyPresenter {
        // The search starts at the parent, so the verify fragment itself is never asked for a
        // coordinator.
        var parentFragment: Fragment? = fragment.parentFragment
        while (parentFragment != null) {
            // A BaseMoxyFragment's presenter is checked first. A dialog-flow ancestor's live
            // presenter is used only on ancestors that are not BaseMoxyFragment.
            val presenter =
                (parentFragment as? BaseMoxyFragment<*>)?.presenter
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            // The Tea store is looked at only when the presenter is not a coordinator
            val coordinator =
                if (presenter is VerificationCoordinator) presenter else (parentFragment as? BaseTeaFragment<*, *>)?.store

            // The nearest ancestor that has a coordinator wins, so a coordinator in an inner flow
            // hides any coordinator further up.
            if (coordinator is VerificationCoordinator) {
                // The resend duration comes from the current server config and the formatter from
                // the local phone format. Both are read once here, when the presenter is built.
                return VerifyPresenter(
                    coordinator,
                    clock,
                    fragment.phoneNumber,
                    fragment.isCodeAlreadySent,
                    registrationFormProvider,
                    registrationProvider,
                    fragment.formVersion,
                    strings,
                    dateFormatter,
                    appConfigProvider.serverConfig.getVerificationSmsResendDuration(),
                    phoneFormatProvider.getLocalFormatter(),
                    fragment.getVerificationSpec(),
                    oneTimePasswordProvider,
                )
            }
            // Moving one level up each time ends the loop once the root fragment is reached,
            // because its parentFragment is null.
            parentFragment = parentFragment.parentFragment
        }
        // Reached only after every ancestor has been tried without success. The message names the
        // concrete fragment class to help find the wrong host.
        throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
