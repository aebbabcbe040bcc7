package device

import com.google.gson.annotations.SerializedName

/**
 * The app installation as the server registered it.
 */
data class DeviceApplication(
    @SerializedName("id")
    val id: String
)
