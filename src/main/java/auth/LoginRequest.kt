package auth

import gb.c_2

/**
 * Token and push service may be null; phone, code and device id are required.
 */
class LoginRequest(
    @c_2("phone") private val phone: String,
    @c_2("code") private val code: String,
    @c_2("unique_device_id") private val deviceId: String,
    @c_2("notification_token") private val token: String?,
    @c_2("push_service") private val pushService: String?
)
