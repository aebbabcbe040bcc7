/*
 * Serializable transport option whose flags derive from its tags and its numeric code.
 */
package ru.mibetec.model.vehicle.local

import java.io.Serializable

data class CourierTransportType(
    val code: Int,
    val name: String,
    val tags: List<VehicleTag>
) : Serializable {
    val isWalkType get() = tags.contains(VehicleTag.WALK)
    val isVehicleRequired = code == 3
}
