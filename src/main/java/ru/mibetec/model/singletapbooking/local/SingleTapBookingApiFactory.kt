/*
 * Builds the RoutesApi client for single-tap booking through the shared ApiCreator, with the
 * NEW_2_x API type and a fixed tag.
 */
package ru.mibetec.model.singletapbooking.local

import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import routes.RoutesApi

class SingleTapBookingApiFactory {

    fun createApi(builder: ApiCreator): RoutesApi {
        return builder.createApi(
                api = RoutesApi::class.java,
                apiType = ApiType.NEW_2_x,
                tag = "SingleTapBookingApi"
        )
    }
    
}
