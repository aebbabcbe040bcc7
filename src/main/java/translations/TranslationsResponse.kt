/*
 * Response body wrapping the translation list; the list is nullable.
 */
package translations

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

class TranslationsResponse : ApiResponse() {
    @SerializedName("translations")
    val translations: List<TranslationDto>? = null
}
