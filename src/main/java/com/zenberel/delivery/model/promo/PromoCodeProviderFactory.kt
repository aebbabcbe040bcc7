/*
 * Builds a PromoCodeProvider whose PromoCodeApi comes from the given ApiCreator with
 * ApiType.NEW_2_x, and passes the context through.
 */
package com.zenberel.delivery.model.promo

import android.content.Context
import app.network.helpers.ApiCreator
import promo.PromoCodeApi
import ru.mibetec.base.model.network.ApiType

class PromoCodeProviderFactory {
    fun createPromoCodeProvider(apiBuilder: ApiCreator, context: Context): PromoProvider {
        return PromoCodeProvider(apiBuilder.createApi(PromoCodeApi::class.java, ApiType.NEW_2_x), context)
    }
}
