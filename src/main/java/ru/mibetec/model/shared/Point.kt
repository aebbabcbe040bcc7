package ru.mibetec.model.shared

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

import ru.mibetec.base.utils.asLong
import ru.mibetec.base.utils.buildJsonObjectToString
import ru.mibetec.base.utils.getStringOrNull

/**
 * Точка (адрес) маршрута заказа.
 */
class Point
private constructor(id: Long, name: String, type: String?, color: String?) : Serializable {

    /**
     * Идентификатор ключевой точки
     */
    val id: Long = id

    /**
     * Название ключевой точки (адреса)
     */
    val name: String = name

    /**
     * Тип ключевой точки.
     */
    val type: String? = type

    /**
     * Цвет ключевой точки.
     */
    val color: String? = color

    /**
     * Идентификатор ключевой точки в виде [GeoKeyPointId].
     */
    val keyPointId: GeoKeyPointId
        get() = GeoKeyPointId(id)

    /**
     * Представление объекта в формате json.
     * @return строковое представление объекта в формате json
     */
    fun toJsonString() = buildJsonObjectToString {
        // These keys mirror the ones fromJson reads, so the output can be parsed back into an
        // equal set of fields.
        put("geo_keypoint_id", id)
        put("geo_keypoint_name", name)
        put("geo_keypoint_type", type)
        put("geo_keypoint_color", color)
    }

    companion object {

        /**
         * Создать объект из представления в формате json.
         * @param jsonObject - объект в формате json
         * @return если объект удалось создать, то созданный объект [Point], иначе null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject?): Point? {
            // A missing or JSON-null id gives null rather than a Point, so the other fields are
            // read only once an id is present.
            if (jsonObject == null || jsonObject.isNull("geo_keypoint_id")) {
                return null
            }

            // A record with an id but no name throws JSONException instead of returning null; type
            // and color may be absent and stay null.
            return Point(
                    jsonObject["geo_keypoint_id"].asLong,
                    jsonObject.getString("geo_keypoint_name"),
                    jsonObject.getStringOrNull("geo_keypoint_type"),
                    jsonObject.getStringOrNull("geo_keypoint_color"))
        }
    }
}
