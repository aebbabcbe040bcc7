/*
 * Request body for both promo code calls; the code may be null.
 */
package promo

import com.google.gson.annotations.SerializedName

data class PromoCodeRequest(
    @SerializedName("referral_promo_code") val promoCode: String?
)
