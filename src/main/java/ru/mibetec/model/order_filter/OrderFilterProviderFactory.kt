/*
 * Builds the filter repository by creating an OrderFilterApi client and wrapping it in
 * OrderFilterProvider.
 */
package ru.mibetec.model.order_filter

import com.google.gson.GsonBuilder
import filterapi.OrderFilterApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType

class OrderFilterProviderFactory {

    fun create(apiBuilder: ApiCreator): OrderFilterRepository {
        val api = apiBuilder.createApi(
            OrderFilterApi::class.java,
            ApiType.NEW_2_x,
            GsonBuilder().serializeNulls()
        )

        return OrderFilterProvider(api)
    }
}
