/*
 * Holds one vehicle model (its id, owning type id, name and optional tonnage and volume) as a
 * parcelable value exposed through VehicleInfo.
 */
package ru.mibetec.model.vehicle.local

import android.os.Parcelable
import dto.VehicleModelDto
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the five primary-constructor properties only.
 */
@Parcelize
data class VehicleModel(
    val id: Int,
    val typeId: Int,
    override val name: String,
    override val tonnage: Int?,
    override val volume: String?
) : VehicleInfo, Parcelable {
    /**
     * dto.id and dto.name must be non-null, otherwise the !! throws NullPointerException.
     */
    constructor(typeId: Int, dto: VehicleModelDto) : this(
        id = dto.id!!,
        typeId = typeId,
        name = dto.name!!,
        tonnage = dto.tonnage,
        volume = dto.volume
    )
}
