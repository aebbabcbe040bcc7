package verification

import gb.c_2

/**
 * Send verification code request
 */
data class RequestVerificationCodeReq(
    @c_2("phone") private val phone: String,
    @c_2("unique_device_id") private val uniqueDeviceId: String,
    @c_2("force_sms") private val sms: Boolean,
    @c_2("push_service") private val service: String? = null,
    @c_2("notification_token") private val token: String? = null
)
