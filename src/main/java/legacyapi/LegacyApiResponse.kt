package legacyapi

import com.google.gson.annotations.SerializedName

/**
 * The envelope of the legacy API. Error codes come as numeric strings; a missing key keeps its
 * default.
 */
class LegacyApiResponse {
    @SerializedName("is_successful")
    val isSuccessful: Boolean = false

    @SerializedName("errors")
    val errors: List<String> = emptyList()

    @SerializedName("session")
    val session: String? = null

    @SerializedName("server_datetime")
    val serverDateTime: String? = null
}
