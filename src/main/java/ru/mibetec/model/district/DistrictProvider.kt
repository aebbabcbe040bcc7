/*
 * Thin wrapper over DistrictApi that lists districts as District domain models and selects one by
 * id.
 */
package ru.mibetec.model.district

import district.District
import mp.DistrictApi
import mp.SetDistrictRequest
import mp.toDomainModel
import io.reactivex.Completable
import io.reactivex.Single

class DistrictProvider internal constructor(private val api: DistrictApi) {

    fun fetchDistricts(): Single<List<District>> {
        return api.fetch().map { res -> res.districts.map { it.toDomainModel() } }
    }

    /**
     * The id goes into SetDistrictRequest as districtId.
     */
    fun setDistrict(id: Long): Completable {
        return api.set(SetDistrictRequest(districtId = id))
    }
}
