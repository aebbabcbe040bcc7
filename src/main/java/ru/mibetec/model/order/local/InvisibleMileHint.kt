/*
 * Holds a hint id and image URL read from a JSON object.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.utils.JsonUtils

data class InvisibleMileHint(
    val id: Int,
    val imageUrl: String
) : Serializable {

    /**
     * json[...] throws JSONException for a missing key, and the !! throws NullPointerException
     * when toStringOrNull returns null for the photo URL.
     */
    constructor(json: JSONObject):
        this(
            JsonUtils.toInt(json["invisible_mile_hint_id"]),
            JsonUtils.toStringOrNull(json["invisible_mile_hint_photo_url"])!!
        )
}
