/*
 * Drives the phone-code screen: it requests a code, counts down until a resend is allowed, and
 * submits the entered one-time password for checking. onFirstViewAttach starts the flow, either
 * sending a code or treating one as already sent, and subscribes to pushed passwords that are then
 * submitted automatically. Results arrive on the main thread, where isVerificationInProgress and
 * isSendCodeInProgress block duplicate requests until the finish handlers clear them. Verification
 * results become error texts and analytics events, or are handed to the coordinator to continue
 * the flow.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationContract
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import app.network.error.ApiError
import com.zenberel.delivery.model.registration.local.PhoneVerificationResult
import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult
import otp.OneTimePasswordValue
import verification.VerificationCoordinator
import org.joda.time.DateTime
import org.joda.time.Duration
import notifications.otp.OneTimePasswordUpdate
import notifications.otp.OtpPushHandler
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.model.network.legacy_error.LegacyApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.base.utils.observeOnMainSingle
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LoginErrorEvent
import ru.mibetec.model.analytics.events.LoginEvent
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import time.Clock

/**
 * phoneNumber is both sent to the API and shown formatted; smsRequestRefreshInterval sets how long
 * the resend countdown lasts after a code request.
 */
class VerifyPresenter(
    private val coordinator: VerificationCoordinator,
    private val clock: Clock,
    private val phoneNumber: String,
    private val isCodeAlreadySent: Boolean,
    private val registrationFormProvider: RegistrationFormContract,
    private val registrationProvider: RegistrationContract,
    private val registrationFormVersion: RegistrationForm.Version,
    private val strings: StringResources,
    private val dateFormatter: DateFormatterApi,
    private val smsRequestRefreshInterval: Duration,
    private val utils: PhoneFormatter,
    private val spec: VerificationSpec,
    private val oneTimePasswordProvider: OtpPushHandler,
) : BaseMoxyPresenter<VerifyView>() {

    companion object

    /**
     * Bound to the main looper so countdown ticks update viewState on the UI thread;
     * onPresenterDestroyed removes its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isCodeSent = false
    private var isVerificationInProgress = false
    private var isSendCodeInProgress = false
    /**
     * Null means no countdown is running, and timerTask then clears the message.
     */
    private var lastSmsRequestTime: DateTime? = null
    /**
     * Set by typed input or a push; only the Entered variant can be submitted.
     */
    private var phoneCode: OneTimePasswordValue = OneTimePasswordValue.NotEntered

    /**
     * Reposts itself every 250 ms while elapsed time since lastSmsRequestTime is not longer than
     * the interval, and shows the time left. Example: interval 60 s, request at T, now T+15 s
     * gives 45 s shown; at T+61 s the message is cleared and reposting stops.
     */
    private val timerTask: Runnable = object : Runnable {
        override fun run() {
            val smsRequestTime = lastSmsRequestTime
            if (smsRequestTime != null && !Duration(smsRequestTime, clock.now()).isLongerThan(smsRequestRefreshInterval)) {
                val duration = Duration(clock.now(), smsRequestTime.plus(smsRequestRefreshInterval))
                val message = dateFormatter.formatDuration(DateFormatter.DurationFormat.SHORT, duration)
                val formattedMessage = strings.format(R.string.registration_auth_verify_timeout_format, message)
                viewState.showCodeSentMessage(formattedMessage)
                handler.postDelayed(this, 250)
            } else {
                viewState.showCodeSentMessage(null)
            }
        }
    }

    override fun onPresenterDestroyed() {
        handler.removeCallbacks(timerTask)
    }

    /**
     * The submit button is enabled only for an Entered value.
     */
    fun setPhoneCode(phoneCode: OneTimePasswordValue) {
        this.phoneCode = phoneCode
        isCodeSent = false
        viewState.clearCodeInput()
        viewState.setSubmitEnabled(phoneCode is OneTimePasswordValue.Entered)
    }

    fun onNextStepPressed() {
        val pin = phoneCode
        // Ignores empty input and a second submit while a request is pending.
        if (pin !is OneTimePasswordValue.Entered || isVerificationInProgress) {
            return
        }
        isVerificationInProgress = true
        viewState.showLoading()

        // doFinally resets the flag and calls close on the view after success, error or disposal
        // alike.
        val resourceList =
            registrationProvider.verifyCode(phoneNumber, pin)
                .observeOnMain()
                .doFinally(this::hideVerifyProgress)

        resourceList.subscribe(this::onVerificationSuccess, this::onVerificationFailure)
            .disposeBeforeDestroy()
    }

    /**
     * Also called from onFirstViewAttach when no code was sent yet; the body text switches to the
     * SMS wording whatever spec.transport was.
     */
    fun onSendCodePressed() {
        if (isSendCodeInProgress) {
            return
        }
        showConfirmationMessage(ConfirmationTransport.SMS)

        isSendCodeInProgress = true
        viewState.hideKeyboard()
        // doOnDispose does not fire on a normal finish, so the success and failure handlers call
        // hideSendCodeProgress themselves.
        val resourceList = registrationProvider.requestVerificationCode(phoneNumber, true)
            .observeOnMain()
            .doOnDispose(this::hideSendCodeProgress)

        resourceList.subscribe(this::onSendCodeSuccess, this::onSendCodeFailure).disposeBeforeDestroy()
    }

    private fun onSendCodeFailure(throwable: Throwable) {
        hideSendCodeProgress()
        val message = strings.getString(R.string.error)
        viewState.showMessage(message)
    }

    /**
     * Every result clears the sending state; only DialogAction starts the countdown, by running
     * the first tick right away.
     */
    private fun onSendCodeSuccess(config: RequestVerificationCodeResult) {
        when (config) {
            is RequestVerificationCodeResult.DialogAction -> {
                hideSendCodeProgress()
                lastSmsRequestTime = clock.now()
                timerTask.run()
            }
            is RequestVerificationCodeResult.Message -> {
                hideSendCodeProgress()
                val message = config.factory.create(strings)
                viewState.showMessage(message)
            }
            is RequestVerificationCodeResult.Success -> {
                hideSendCodeProgress()
            }
        }
    }

    private fun hideVerifyProgress() {
        isVerificationInProgress = false
        viewState.close()
    }

    private fun hideSendCodeProgress() {
        isSendCodeInProgress = false
        viewState.showResendTimer()
    }

    private fun onVerificationSuccess(verificationResult: PhoneVerificationResult) {
        when (verificationResult) {
            is PhoneVerificationResult.Error -> {
                when (val code = verificationResult.code) {
                    ApiErrorCode.NETWORK_ERROR -> {
                        showError(code, R.string.generic_network_error)
                    }
                    ApiErrorCode.USER_BANNED -> {
                        showError(code, R.string.you_are_banned_message)
                    }
                    ApiErrorCode.DEVICE_IS_DISABLED -> {
                        showError(code, R.string.error_device_disabled)
                    }
                    ApiErrorCode.INVALID_PARAMETERS -> {
                        when (verificationResult.error.parameterError) {
                            ApiParameterErrorCode.INVALID_VALUE -> {
                                showError(code, R.string.profile_phone_wrong_code)
                            }
                            ApiParameterErrorCode.INVALID_PHONE -> {
                                // Rewrites the loaded form with the server's title and subtitle
                                // and the current spec before handing the spec to the coordinator;
                                // the !! throws if no form of this version is loaded.
                                val registrationForm = registrationFormProvider.getForm(registrationFormVersion)!!
                                registrationForm.title = verificationResult.title
                                registrationForm.subtitle = verificationResult.subtitle
                                registrationForm.verificationSpec = spec
                                coordinator.onVerificationCompletedWithSpec(spec)
                            }
                            else -> showApiError(verificationResult.error)
                        }
                    }
                    // Only tracked; no message is shown.
                    ApiErrorCode.REQUIRED_CAPTCHA -> trackError(ApiErrorCode.REQUIRED_CAPTCHA)
                    else -> showApiError(verificationResult.error)
                }
            }
            is PhoneVerificationResult.Success -> {
                Analytics.logEvent(
                    LoginEvent(
                        transport = spec.transport,
                        segment = spec.segment,
                        authorizationId = registrationProvider.registrationToken
                    )
                )
                // Предзагружаем формы регистрации обеих версий
                loadRegistrationForm(RegistrationForm.Version.V1)
                loadRegistrationForm(RegistrationForm.Version.V2)
                coordinator.onVerificationCompleted()
            }
        }
    }

    private fun loadRegistrationForm(
        version: RegistrationForm.Version
    ) {
        // onErrorComplete swallows errors, so a failed preload shows nothing and does not affect
        // verification.
        registrationFormProvider.loadForm(version).onErrorComplete().subscribe().ignore()
    }

    /**
     * Restores submit, loading and sending state from the flags, then starts the countdown or
     * sends a code.
     */
    override fun onFirstViewAttach() {
        viewState.setSubmitEnabled(phoneCode is OneTimePasswordValue.Entered)
        showConfirmationMessage(spec.transport)

        // post queues the tick rather than running it now, so the first tick comes after this
        // method returns.
        handler.post(timerTask)
        if (isSendCodeInProgress) {
            viewState.hideKeyboard()
        } else {
            viewState.showResendTimer()
        }

        if (isVerificationInProgress) {
            viewState.showLoading()
        } else {
            viewState.close()
        }

        // With a code sent earlier the countdown starts from now; otherwise a new request is sent.
        if (isCodeAlreadySent) {
            lastSmsRequestTime = clock.now()
        } else {
            onSendCodePressed()
        }

        // distinct drops an update equal to one seen before; each new one resets the provider,
        // fills the input and submits at once.
        oneTimePasswordProvider.observe()
            .ofType(OneTimePasswordUpdate::class.java)
            .distinct()
            .observeOnMainSingle()
            .subscribe { event ->
                oneTimePasswordProvider.reset()
                // The cast throws ClassCastException if a pushed value is not Entered.
                viewState.showState(event.value as OneTimePasswordValue.Entered)
                setPhoneCode(event.value)
                onNextStepPressed()
            }
            .disposeBeforeDestroy()
    }

    /**
     * CALL and PUSH pick the short text when shouldShowExplanationWarning is set and the long one
     * otherwise; any other transport uses the generic text, with the formatted number filling the
     * phone placeholder.
     */
    private fun showConfirmationMessage(transport: ConfirmationTransport) {
        @StringRes
        val messageRes: Int = when (transport) {
            ConfirmationTransport.CALL -> {
                if (spec.shouldShowExplanationWarning) {
                    R.string.registration_auth_verify_body_format_call_short
                } else {
                    R.string.registration_auth_verify_body_format_call_large
                }
            }
            ConfirmationTransport.PUSH -> {
                if (spec.shouldShowExplanationWarning) {
                    R.string.registration_auth_verify_body_format_push_short
                } else {
                    R.string.registration_auth_verify_body_format_push_large
                }
            }
            else -> R.string.registration_auth_verify_body_format
        }
        val message = strings.formatNamed(messageRes, "phone" to utils.formatForDisplay(phoneNumber).toString())
        viewState.showPhoneNumber(message)
    }

    /**
     * Logs the code to analytics before showing the text.
     */
    private fun showError(error: Enum<*>, @StringRes errorMessageResId: Int = R.string.error_unknown) {
        trackError(error)
        viewState.showError(strings.getString(errorMessageResId))
    }

    /**
     * An error without firstCode is reported as UNKNOWN_ERROR.
     */
    private fun showApiError(error: ApiError, @StringRes errorMessageResId: Int = R.string.error_unknown) {
        showError(error.firstCode ?: ApiErrorCode.UNKNOWN_ERROR, errorMessageResId)
    }

    private fun trackError(error: Enum<*>) {
        Analytics.logEvent(LoginErrorEvent(error, registrationProvider.registrationToken))
    }

    /**
     * Only a LegacyApiException yields a code, its first error; any other throwable, or one
     * without errors, is reported as UNKNOWN_ERROR with the error_unknown text.
     */
    private fun onVerificationFailure(throwable: Throwable) {
        val error = (throwable as? LegacyApiException)
            ?.errors?.firstOrNull() ?: Consts.Errors.UNKNOWN_ERROR
        showError(error)
    }
}
