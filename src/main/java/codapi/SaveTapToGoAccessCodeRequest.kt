/*
 * Gson body pairing a Tap to Go access code with a login.
 */
package codapi

import com.google.gson.annotations.SerializedName

data class SaveTapToGoAccessCodeRequest(
    @SerializedName("access_code") val code: String,
    @SerializedName("login") val login: String,
)
