/*
 * Analytics event "promo_code_activation" that carries the entered promo code string under
 * "promo_code".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class PromoCodeActivationEvent(
    @EventParam("promo_code")
    val promoCode: String
) : Event(name = "promo_code_activation")
