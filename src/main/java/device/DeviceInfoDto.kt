/*
 * Gson body for the device-info update call. The SerializedName annotations fix the JSON keys, so
 * renaming a property does not change what is sent. Only the token and the push service may be
 * null.
 */
package device

import com.google.gson.annotations.SerializedName

data class DeviceInfoDto(
    @SerializedName("unique_device_id")
    val uniqueDeviceId: String,
    @SerializedName("notification_token")
    val token: String?,
    @SerializedName("device_type")
    val deviceType: String,
    @SerializedName("push_service")
    val pushService: String?,
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("screen_width")
    val screenWidth: Int,
    @SerializedName("screen_height")
    val screenHeight: Int,
    @SerializedName("battery_capacity")
    val batteryCapacity: Int
)
