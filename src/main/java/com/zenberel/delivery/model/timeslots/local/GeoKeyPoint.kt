/*
 * Holds a named, located geo key point and converts a GeoKeyPointDto into one. A DTO with any
 * missing field is rejected.
 */
package com.zenberel.delivery.model.timeslots.local

import java.io.Serializable
import timeslots.GeoKeyPointDto
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.model.shared.GeoKeyPointId

/**
 * Represents a geo key point from timeslots.
 */
data class GeoKeyPoint(
    val id: Long,
    val name: String,
    val point: GeoPoint
) : Serializable {
    companion object {
        /**
         * Returns null if latitude, longitude, id or name is null, so callers can drop incomplete
         * points with mapNotNull.
         */
        fun fromDto(dto: GeoKeyPointDto): GeoKeyPoint? {
            val point = if (dto.getLatitude != null && dto.getLongitude != null) {
                GeoPoint(dto.getLatitude!!, dto.getLongitude!!)
            } else {
                null
            }
            return if (dto.getGeoKeyPointId != null && dto.getGeoKeyPointName != null && point != null) {
                GeoKeyPoint(dto.getGeoKeyPointId!!, dto.getGeoKeyPointName!!, point)
            } else {
                null
            }
        }
    }

    /**
     * Wraps the numeric id in a GeoKeyPointId, building a new instance on each read.
     */
    val keyPointId: GeoKeyPointId get() = GeoKeyPointId(this.id)
}
