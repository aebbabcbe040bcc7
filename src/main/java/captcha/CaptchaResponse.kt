package captcha

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class CaptchaResponse : ApiResponse() {
    /**
     * Null when the response body has no captcha_url key.
     */
    @SerializedName("captcha_url")
    val captchaUrl: String? = null
}
