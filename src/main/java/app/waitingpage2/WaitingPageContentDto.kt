/*
 * Gson model of waiting page content, mapping snake_case JSON fields to nullable properties.
 */
package app.waitingpage2

import com.google.gson.annotations.SerializedName

data class WaitingPageContentDto(
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("button_text")
    val buttonText: String?,
    @SerializedName("button_link")
    val buttonLink: String?
)
