/*
 * Stores recommenders as a JSON array of the objects from toDatabaseJson, and reads each array
 * element back through Recommender.parse.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.model.courier.local.models.Recommender

class RecommenderListConverter {

    fun toJson(list: List<Recommender>): String {
        return list.map { it.toDatabaseJson() }.let(::JSONArray).toString()
    }

    fun fromJson(list: String): List<Recommender> {
        // The result keeps the array's order, and a non-object element makes getJSONObject throw.
        val array = JSONArray(list)
        val result = mutableListOf<Recommender>()
        for (i in 0 until array.length()) {
            result.add(Recommender.parse(array.getJSONObject(i)))
        }
        return result
    }

}
