/*
 * Gson-mapped translation pairing a code with its value, either of which may be null.
 */
package translations

import com.google.gson.annotations.SerializedName

data class TranslationDto(
    @SerializedName("code") val code: String?,
    @SerializedName("value") val value: String?
)
