package sellavik

import com.google.gson.annotations.SerializedName

/**
 * Response of the courier activity config request; the config itself is nested.
 */
data class CourierActivityConfigResponse(
    @SerializedName("config")
    val config: CourierActivityConfigDto
)
