package promo

import app.network.helpers.ApiResponse
import nk.t_2
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoCodeApi {
    /**
     * Both endpoints share the same request body; validation answers with warnings instead of a
     * plain ApiResponse.
     */
    @POST("apply-referral-promo-code")
    fun submitPromoCode(@Body promoCodeRequest: PromoCodeRequest): t_2<ApiResponse>

    // Promo code validation
    @POST("validate-apply-referral-promo-code")
    fun validatePromoCode(@Body promoCodeRequest: PromoCodeRequest): t_2<PromoCodeValidationResponse>
}
