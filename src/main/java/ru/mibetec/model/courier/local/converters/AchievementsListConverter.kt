/*
 * Turns an achievement list into one JSON array string and back, so it can be stored as a single
 * text value.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.model.courier.local.models.Achievement

class AchievementsListConverter {
    fun toJson(list: List<Achievement>): String {
        return list.map { it.toJson() }.let(::JSONArray).toString()
    }

    fun fromJson(list: String): List<Achievement> {
        val array = JSONArray(list)
        val result = mutableListOf<Achievement>()
        for (i in 0 until array.length()) {
            // Each element must be a JSON object, or getJSONObject throws.
            result.add(Achievement(array.getJSONObject(i)))
        }
        return result
    }
}
