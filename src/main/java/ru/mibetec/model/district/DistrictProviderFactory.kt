/*
 * Builds a DistrictProvider around a DistrictApi created by the given ApiCreator under the name
 * "DistrictApi".
 */
package ru.mibetec.model.district

import app.network.helpers.ApiCreator
import mp.DistrictApi

class DistrictProviderFactory {

    fun create(builder: ApiCreator): DistrictProvider {
        val district = builder.create(DistrictApi::class, "DistrictApi")
        return DistrictProvider(district)
    }
}
