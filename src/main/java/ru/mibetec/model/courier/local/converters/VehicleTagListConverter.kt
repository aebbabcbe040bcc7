/*
 * Stores vehicle tags as a JSON array of their enum names and turns each string back into a tag.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.base.utils.toStringList
import ru.mibetec.model.vehicle.local.VehicleTag

class VehicleTagListConverter {

    fun toJson(list: List<VehicleTag>): String {
        return list.map { it.name }.let(::JSONArray).toString()
    }

    fun fromJson(list: String): List<VehicleTag> {
        // An unknown tag name makes valueOf throw, so the whole list fails to load.
        return JSONArray(list).toStringList().map { VehicleTag.valueOf(it) }
    }

}
