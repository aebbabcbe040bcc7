package attributionapi

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin types make install time and media source required, while campaign and referral code
 * may be null.
 */
data class AttributionRequest(
    @SerializedName("install_time")
    val installTime: String,
    @SerializedName("media_source")
    val mediaSource: String,
    @SerializedName("campaign")
    val campaign: String?,
    @SerializedName("referral_code")
    val referralCode: String?
)
