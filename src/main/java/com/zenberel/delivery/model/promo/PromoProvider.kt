/*
 * Contract for validating and submitting a promo code, each as a Completable.
 */
package com.zenberel.delivery.model.promo

import io.reactivex.Completable

interface PromoProvider {
    fun validatePromoCode(promoCode: String): Completable
    fun submitPromoCode(promoCode: String): Completable
}
