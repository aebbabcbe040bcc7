/*
 * Serializes photos as a JSON array of objects holding "type" and "url", and parses that same
 * shape back into Photo values.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.utils.mapJsonArray
import ru.mibetec.model.courier.local.models.Photo

class PhotoConverter {

    fun toJson(photos: List<Photo>): String {
        return photos.map {
            JSONObject().apply {
                // The enum name is stored so valueOf can restore it on read.
                put("type", it.type.name)
                put("url", it.url)
            }
        }.let(::JSONArray).toString()
    }

    fun fromJson(type: String): List<Photo> {
        return JSONArray(type).mapJsonArray {
            // valueOf throws IllegalArgumentException for a name not in Photo.Type, and getString
            // throws if a key is missing.
            val photoType = Photo.Type.valueOf(it.getString("type"))
            val photoUrl = it.getString("url")
            Photo(photoType, photoUrl)
        }
    }

}
