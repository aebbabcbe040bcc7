package verification

import com.google.gson.annotations.SerializedName

/**
 * Send verification code request
 */
data class RequestVerificationCodeReq(
    @SerializedName("phone") private val phone: String,
    @SerializedName("unique_device_id") private val uniqueDeviceId: String,
    @SerializedName("force_sms") private val sms: Boolean,
    @SerializedName("push_service") private val service: String? = null,
    @SerializedName("notification_token") private val token: String? = null
)
