/*
 * Declares phone verification as two steps: request a code for a phone number, then check the
 * entered code, each returning one asynchronous result.
 */
package com.zenberel.delivery.model.registration

import io.reactivex.Single
import otp.OneTimePasswordValue
import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult as DialogConfig
import com.zenberel.delivery.model.registration.local.PhoneVerificationResult

interface RegistrationContract {
    val registrationToken: String

    /**
     * DialogConfig is a local alias for RequestVerificationCodeResult, and sms defaults to false.
     */
    fun requestVerificationCode(phone: String, sms: Boolean = false): Single<DialogConfig>
    fun verifyCode(phone: String, code: OneTimePasswordValue.Entered): Single<PhoneVerificationResult>
}
