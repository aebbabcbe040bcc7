package com.zenberel.delivery.model.registration.local

import app.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode

/**
 * The outcome of checking the entered confirmation code.
 */
sealed class PhoneVerificationResult {
    object Success : PhoneVerificationResult()

    /**
     * The server refused the code; keeps the phone as entered and the entered code.
     */
    data class Error(val error: ApiError, val phone: String, val enteredCode: String) : PhoneVerificationResult() {
        val code: ApiErrorCode?
            get() = error.firstCode

        /** The phone, as the registration form keeps it in its title. */
        val title: String
            get() = phone

        /** The entered code, as the registration form keeps it in its subtitle. */
        val subtitle: String
            get() = enteredCode
    }
}
