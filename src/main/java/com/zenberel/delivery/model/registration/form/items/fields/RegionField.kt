/*
 * Required field that holds a Region, which may be prefilled through the constructor. It sends the
 * region's id and restores the region by passing the stored id to the caller-supplied
 * getRegionById lookup.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.model.region.local.Region

class RegionField(
    region: Region?,
    private val getRegionById: (Int) -> Region?
) : RegistrationField(isRequired = true) {
    var region = region

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // With no region, toString() on the null id sends the string "null".
        requestBuilder.addParam(RegistrationParam.REGION_ID, region?.id.toString())
    }

    override fun validate(): ValidationError? {
        // Checks region directly rather than isRequired, so an empty region always fails
        // validation.
        return if (region == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        val regionIdString = requestBuilder.getParam(RegistrationParam.REGION_ID)?.toString()
        // A missing or non-numeric id, or an id the lookup cannot resolve, leaves the current
        // region unchanged instead of clearing it.
        regionIdString?.toIntOrNull()?.let { regionId ->
            val regionById = getRegionById.invoke(regionId)
            regionById?.let {
                region = it
            }
        }
    }
}
