/*
 * Gson-serialized login body. Phone, code and unique device id are required, while the
 * notification token and push service may be null.
 */
package auth

import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("phone") private val phone: String,
    @SerializedName("code") private val code: String,
    @SerializedName("unique_device_id") private val deviceId: String,
    @SerializedName("notification_token") private val token: String?,
    @SerializedName("push_service") private val pushService: String?
)
