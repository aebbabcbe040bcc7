/*
 * Two Retrofit POSTs sharing PromoCodeRequest: one applies the code and returns ApiResponse; the
 * other validates it and returns warnings in PromoCodeValidationResponse.
 */
package promo

import app.network.helpers.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoCodeApi {
    @POST("apply-referral-promo-code")
    fun submitPromoCode(@Body promoCodeRequest: PromoCodeRequest): Single<ApiResponse>

    // Promo code validation
    @POST("validate-apply-referral-promo-code")
    fun validatePromoCode(@Body promoCodeRequest: PromoCodeRequest): Single<PromoCodeValidationResponse>
}
