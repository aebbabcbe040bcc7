/*
 * Handles the phone-number step. It keeps the last valid number, reuses an existing verification
 * when the form already holds it, and otherwise requests a new code. localPhoneCopy is the shared
 * state: onPhoneChanged and restorePhoneFromForm write it, and onNextStepPressed reads it. Results
 * reach the coordinator directly, through an explanation dialog whose button calls navigateNext,
 * or appear as an error message. The request subscription is bound to the presenter lifecycle.
 */
package com.zenberel.delivery.ui.authorization.number

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationContract
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult
import flow.NumberCoordinator
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.applyIoSchedulers
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.shared.registration.ConfirmationTransport

class NumberPresenter(
    private val coordinator: NumberCoordinator,
    private val appConfigProvider: AppConfigRepository,
    private val phoneFormatUtils: PhoneFormatter,
    private val registrationFormProvider: RegistrationFormContract,
    private val registrationProvider: RegistrationContract,
    private val registrationFormVersion: RegistrationForm.Version,
    private val strings: StringResources,
) : BaseMoxyPresenter<NumberView>() {
    private var hasError = false

    /**
     * This holds either "" or a number the formatter accepted as valid, never an invalid one.
     */
    private var localPhoneCopy: String = ""

    override fun onFirstViewAttach() {
        val eulaUrl = appConfigProvider.serverConfig.eulaUrl
        val privacyPolicyUrl = appConfigProvider.serverConfig.privacyPolicyUrl
        // The URLs are substituted as named arguments, and any remaining "://eula" or
        // "://privacy_policy" markers are also replaced with the real URLs.
        val hintText = strings
            .getFormattedString(R.string.courier_registration_eula, mapOf("eula_url" to eulaUrl, "privacy_policy_url" to privacyPolicyUrl))
            .replace("://eula", eulaUrl)
            .replace("://privacy_policy", privacyPolicyUrl)
        viewState.showCodeHint(hintText)

        // The next button starts enabled only if the held number is already valid. For the initial
        // "" it is disabled.
        viewState.setLoading(phoneFormatUtils.isValidNumber(localPhoneCopy))
    }

    fun onNextStepPressed() {
        // The button is enabled only for valid numbers, so a blank value here throws
        // IllegalStateException.
        check(localPhoneCopy.isNotBlank()) { "should not be called with blank phone 'localPhoneCopy'" }

        val form = registrationFormProvider.getForm(registrationFormVersion)

        // If the phone number in the form is the same as the one in the field,
        // there is no need to request verification, and we can skip it
        val canSkipVerification = form?.title == localPhoneCopy
            && !form?.subtitle.isNullOrBlank()
            && form?.verificationSpec != null

        if (canSkipVerification) {
            // The !! cannot fail here because canSkipVerification already checked the spec for
            // null.
            coordinator.onPhoneVerificationRequested(localPhoneCopy, form?.verificationSpec!!)
            return
        }

        // The subtitle is cleared, so the skip check fails for this phone until the subtitle is
        // set again.
        form?.title = localPhoneCopy
        form?.subtitle = null

        // doOnSubscribe shows progress, and doFinally restores the button after success, error or
        // disposal.
        val showRegistrationCodeRequest = registrationProvider
            .requestVerificationCode(localPhoneCopy)
            .applyIoSchedulers()
            .doOnSubscribe { viewState.clearInputs() }
            .doFinally { viewState.close() }
            .subscribe(this::onRequestVerificationCodeResult) {
                hasError = true
                // Any error in the request shows a generic unknown-error message.
                viewState.showMessage(strings.getString(R.string.error_unknown))
            }

        showRegistrationCodeRequest.addToLifecycle()
    }

    fun onPhoneChanged(rawPhoneNumber: String) {
        val isValidNumber = phoneFormatUtils.isValidNumber(rawPhoneNumber)
        // For example, a partial number gives "", so the button is disabled and onNextStepPressed
        // cannot proceed.
        localPhoneCopy = if (!isValidNumber) "" else rawPhoneNumber

        hasError = false
        viewState.showNextStep()
        viewState.setLoading(isValidNumber)
    }

    /**
     * The form title is taken as the saved phone, and it is applied only if it still validates.
     */
    fun restorePhoneFromForm() {
        val form = registrationFormProvider.getForm(registrationFormVersion)
        form?.title?.let { phone ->
            if (phoneFormatUtils.isValidNumber(phone)) {
                localPhoneCopy = phone
                viewState.showPhoneNumber(phone)
            }
        }
    }

    fun navigateNext(dialogAction: RequestVerificationCodeResult.DialogAction) {
        // Both the dialog path and the direct path go through here, so the coordinator always gets
        // the phone and spec from the result.
        coordinator.onPhoneVerificationRequested(dialogAction.phone, dialogAction.spec)
    }

    private fun onRequestVerificationCodeResult(message: RequestVerificationCodeResult) {
        when (message) {
            is RequestVerificationCodeResult.Message -> {
                hasError = true
                viewState.showMessage(message.factory.create(strings))
            }
            is RequestVerificationCodeResult.Success -> {
                // Nothing to show for this result
            }
            is RequestVerificationCodeResult.DialogAction -> {
                // Only CALL and PUSH transports get an explanation dialog first. Any other
                // transport, or a spec without the warning flag, navigates immediately.
                if (message.spec.shouldShowExplanationWarning) {
                    when (message.spec.transport) {
                        ConfirmationTransport.CALL -> {
                            viewState.showExplanationDialog(
                                title = strings.getString(R.string.registration_auth_verify_explanation_call_title),
                                message = strings.getStringWithArgument(R.string.registration_auth_verify_explanation_call_message, "phone" to phoneFormatUtils.formatForDisplay(message.phone).toString()),
                                button = strings.getString(R.string.ok),
                                result = message
                            )
                        }
                        ConfirmationTransport.PUSH -> {
                            viewState.showExplanationDialog(
                                title = strings.getString(R.string.registration_auth_verify_explanation_push_title),
                                message = strings.getString(R.string.registration_auth_verify_explanation_push_message),
                                button = strings.getString(R.string.ok),
                                result = message
                            )
                        }
                        else -> navigateNext(message)
                    }
                } else {
                    navigateNext(message)
                }
            }
        }
    }
}
