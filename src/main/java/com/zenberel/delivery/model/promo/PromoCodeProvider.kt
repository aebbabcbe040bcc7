/*
 * Wraps the promo code API behind PromoProvider. Validation turns any server warnings into a
 * failed Completable carrying an ApiException. Submission discards the response body and records
 * an analytics event only when the call succeeds.
 */
package com.zenberel.delivery.model.promo

import android.content.Context
import app.network.error.ApiError
import io.reactivex.Completable
import promo.PromoCodeApi
import promo.PromoCodeRequest
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent

class PromoCodeProvider(
    private val api: PromoCodeApi,
    private val context: Context
) : PromoProvider {

    private fun trackActivation(promoCode: String) {
        Analytics.logEvent(PromoCodeActivationEvent(promoCode))
    }

    override fun validatePromoCode(promoCode: String): Completable {
        return api.validatePromoCode(PromoCodeRequest(promoCode))
            .flatMapCompletable { response ->
                val warnings = response.warnings
                // Null and empty warning lists both count as a valid code.
                if (warnings.isNullOrEmpty()) {
                    return@flatMapCompletable Completable.complete()
                } else {
                    // Each warning becomes an error code; unrecognised ones map to UNKNOWN_ERROR.
                    val codes = warnings
                        .map { warning ->
                            ApiErrorCode.values().firstOrNull { it.toString().equals(warning, true) }
                                ?: ApiErrorCode.UNKNOWN_ERROR
                        }
                        .toSet()
                    // Codes are collected into a set, so repeated or several unknown warnings
                    // collapse. For example, two unrecognised warnings give just {UNKNOWN_ERROR},
                    // while the parameter warnings pass through unchanged.
                    val apiError = ApiError(codes, response.parameterWarnings)
                    return@flatMapCompletable Completable.error(ApiException(apiError))
                }
            }
    }

    override fun submitPromoCode(promoCode: String): Completable {
        // The activation event is logged only on completion, so a failed submit is never tracked.
        return api.submitPromoCode(PromoCodeRequest(promoCode))
            .ignoreElement()
            .doOnComplete { trackActivation(promoCode) }
    }
}
