/*
 * Builds a GoodsAndServicesTaxProvider whose TaxPayerApi comes from the given ApiCreator, using
 * ApiType.NEW_2_x and the "GoodsAndServicesApi" tag.
 */
package ru.mibetec.model.gst.report

import tax.gst.TaxPayerApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType

class GoodsAndServicesTaxProviderFactory {

    fun createProvider(builder: ApiCreator): GoodsAndServicesTaxProvider {
        return GoodsAndServicesTaxProvider(
            api = builder.createApi(TaxPayerApi::class.java, ApiType.NEW_2_x, tag = "GoodsAndServicesApi")
        )
    }
}
