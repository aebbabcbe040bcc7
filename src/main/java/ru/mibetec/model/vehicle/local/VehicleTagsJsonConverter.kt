/*
 * Converts a list of vehicle tags to and from a JSON array string, with parseTags undoing
 * serializeTags.
 */
package ru.mibetec.model.vehicle.local

import org.json.JSONArray

class VehicleTagsJsonConverter {
    /**
     * Each tag is written as a JSON string in list order, so an empty list gives "[]".
     */
    fun serializeTags(tags: List<VehicleTag>): String {
        val array = JSONArray()
        tags.forEach {
            array.put(it.name)
        }
        return array.toString()
    }

    /**
     * A null value gives an empty list, and text that is not a JSON array makes JSONArray throw
     * JSONException.
     */
    fun parseTags(value: String?): List<VehicleTag> {
        if (value == null) return emptyList()

        val array = JSONArray(value)
        return (0 until array.length()).map {
            VehicleTag.fromLabel(array.getString(it))
        }
    }
}
