/*
 * Describes a vehicle type built from a remote DTO, holding its tags, its models and a truckLike
 * flag worked out from the current country and the tags.
 */
package ru.mibetec.model.vehicle.local

import remote.VehicleTypeDto
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider

data class VehicleType(
    val id: Int,
    val parentTypeId: Int?,
    val name: String,
    val description: String?,
    val tags: List<VehicleTag>,
    val isTransportType: Boolean,
    val sortOrder: Int
) {
    /**
     * Neither childTypes nor models is a primary-constructor property, so the data class equals,
     * hashCode and copy ignore them and copy drops them.
     */
    var childTypes: List<VehicleType> = emptyList()
    var models: List<VehicleModel> = emptyList()
    /**
     * truckLike is computed once, at construction: it is true for Country.IN or Country.VN
     * (compared by identity), otherwise only when the TRUCK tag is present.
     */
    val truckLike: Boolean = when {
        CountryProvider.get().country === Country.IN -> true
        CountryProvider.get().country === Country.VN -> true
        tags.contains(VehicleTag.TRUCK) -> true
        else -> false
    }

    /**
     * The DTO's id and name must be non-null; missing tags become an empty list, a null
     * isTransportType becomes false and a null sortOrder becomes 0.
     */
    constructor(parentType: VehicleType?, dto: VehicleTypeDto) : this(
        id = dto.id!!,
        parentTypeId = parentType?.id,
        name = dto.name!!,
        description = dto.description,
        tags = dto.tags?.map { VehicleTag.fromLabel(it) } ?: emptyList(),
        isTransportType = dto.isTransportType == true,
        sortOrder = dto.sortOrder ?: 0
    ) {
        // Each DTO child entry becomes a VehicleModel whose typeId is this type's id.
        models = dto.childTypes?.map { VehicleModel(dto.id!!, it) } ?: emptyList()
    }
}
