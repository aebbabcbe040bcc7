package sellavik

import com.google.gson.annotations.SerializedName

/**
 * Response of the courier activity config request; the config itself is nested.
 */
data class SellaVikConfigResponse(
    @SerializedName("config")
    val config: SellaVikConfigDto
)
