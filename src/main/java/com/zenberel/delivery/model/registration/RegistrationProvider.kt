/*
 * Drives phone verification for registration. It requests a one-time code from the verification
 * API, attaching a push token if one arrives within 10 seconds, and then logs in with the entered
 * code through AuthorizationManager. ApiException failures become result values rather than stream
 * errors, while any other throwable still fails the Single. Both analytics events carry the
 * registration token, read live from the manager.
 */
package com.zenberel.delivery.model.registration

import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult as DialogConfig
import com.zenberel.delivery.model.registration.local.PhoneVerificationResult
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import otp.OneTimePasswordValue
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.VerificationCodeRequestFailedEvent
import ru.mibetec.model.analytics.events.VerificationCodeRequestedEvent
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.model.token.PushTokenRegistry
import time.Clock
import verification.RequestVerificationCodeReq
import verification.VerificationApi

class RegistrationProvider(
    private val api: VerificationApi,
    private val clock: Clock,
    private val deviceIdProviderContract: DeviceIdProvider,
    private val utils: PhoneFormatter,
    private val manager: AuthorizationManager,
    private val pushTokenProvider: PushTokenRegistry
) : RegistrationContract {

    /**
     * Prefers the server's message text. With no message, REQUIRED_CAPTCHA yields Success so no
     * dialog text appears, and every other case gets the generic unknown-error string. Zero serves
     * as the no-resource marker between the two steps.
     */
    private fun mapApiError(exception: ApiException): DialogConfig {
        return exception.error.message?.let { DialogConfig.Message(StringValue.Raw(it)) }
            ?: let {
                // A required captcha shows no message.
                val message = if (exception.error.codes.contains(ApiErrorCode.REQUIRED_CAPTCHA)) {
                    0
                } else {
                    R.string.error_unknown
                }
                if (message != 0) {
                    DialogConfig.Message(StringValue.Res(message))
                } else {
                    DialogConfig.Success
                }
            }
    }

    /**
     * Only ApiException becomes an Error result, which keeps the phone and the entered code. Any
     * other throwable is rethrown from inside onErrorReturn, so verifyCode's Single still fails.
     */
    private fun handleLoginError(
        phone: String,
        code: OneTimePasswordValue.Entered,
        e: Throwable
    ): PhoneVerificationResult {
        when (e) {
            is ApiException -> {
                return PhoneVerificationResult.Error(e.error, phone, code.code)
            }
            else -> throw e
        }
    }

    /**
     * Logs the failure event before deciding, so non-API errors are tracked too, with
     * UNKNOWN_ERROR as their code, and are then rethrown.
     */
    private fun handleVerificationError(throwable: Throwable): DialogConfig {
        val error = throwable as? ApiException
        val code = error?.error?.firstCode ?: ApiErrorCode.UNKNOWN_ERROR
        Analytics.logEvent(VerificationCodeRequestFailedEvent(code, registrationToken))
        if (error == null) throw throwable
        return mapApiError(error)
    }

    /**
     * Login completes with no value, so toSingleDefault supplies Success. The cast widens the type
     * so onErrorReturn can return Error.
     */
    override fun verifyCode(phone: String, code: OneTimePasswordValue.Entered): Single<PhoneVerificationResult> {
        return manager
            .login(utils.format(phone), code.code)
            .toSingleDefault(PhoneVerificationResult.Success as PhoneVerificationResult)
            .onErrorReturn { handleLoginError(phone, code, it) }
    }

    override fun requestVerificationCode(phone: String, sms: Boolean): Single<DialogConfig> {
        // Waits at most 10 seconds on the io scheduler for the first push token. A timeout, an
        // empty stream or a failing stream all fall to the fallback request below.
        return pushTokenProvider.tokenStream
            .timeout(10, TimeUnit.SECONDS, app.base.Schedulers.ioScheduler)
            .firstOrError()
            .map {
                // If format returns null, the !! throws here and again in the fallback. The final
                // onErrorReturn then logs that error and rethrows it.
                RequestVerificationCodeReq(
                    phone = utils.format(phone)!!, uniqueDeviceId = deviceIdProviderContract.deviceId(),
                    sms = sms, service = it.type.label, token = it.token
                )
            }
            // Without a push token the code is requested without one.
            .onErrorReturn { RequestVerificationCodeReq(phone = utils.format(phone)!!, sms = sms, uniqueDeviceId = deviceIdProviderContract.deviceId()) }
            .flatMap(api::requestVerificationCode)
            .map<DialogConfig> { codeReq ->
                val confirmationTransport =
                    ConfirmationTransport.fromValue(codeReq.type) ?: ConfirmationTransport.SMS
                // confirmationTransport falls back to SMS when fromValue returns null, and a
                // missing explanation flag becomes false.
                val verificationSpec = VerificationSpec(
                    confirmationTransport,
                    codeReq.segment,
                    codeReq.shouldShowExplanationWarning ?: false
                )
                Analytics.logEvent(VerificationCodeRequestedEvent(verificationSpec, registrationToken))
                // The dialog keeps the raw phone, not the formatted one, together with the time
                // the response arrived.
                DialogConfig.DialogAction(phone, clock.now(), verificationSpec)
            }
            .onErrorReturn {
                // Catches errors from the token fallback, the API call and the mapping above
                // alike.
                handleVerificationError(it)
            }
    }

    /**
     * Read on each access, so events get the manager's current authorization id rather than a
     * value cached at construction.
     */
    override val registrationToken: String
        get() = manager.authorizationId
}
