/*
 * Gson model for the device-info reply: an optional DeviceApplication and a success flag.
 */
package device

import com.google.gson.annotations.SerializedName

data class DeviceInfoResponse(
    @SerializedName("device_application")
    var application: DeviceApplication?,
    @SerializedName("is_successful")
    var isSuccessful: Boolean
)
