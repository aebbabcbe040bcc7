/*
 * Holds one template parameter: a key, a type name and a Gson value whose shape depends on that
 * type. When it is built from org.json, a shared ValueParser reads "type" and converts "value"
 * into a string, integer or double primitive, or into a flat object of string properties. Gson
 * deserialization fills the fields directly and skips this conversion.
 */
package ru.mibetec.base.model.templates.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import ru.mibetec.base.utils.getDoubleOrNull
import ru.mibetec.base.utils.getIntOrNull
import ru.mibetec.base.utils.getJsonObjectOrNull
import ru.mibetec.base.utils.getStringOrNull

data class ApiTemplateParamDto(
    @SerializedName("key")
    val key: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: JsonElement?
) {

    constructor(obj: JSONObject) : this(
        key = obj.getStringOrNull("key"),
        type = obj.getStringOrNull("type"),
        value = parser.parse(obj)
    )

    private class ValueParser {

        /**
         * Converts the "value" field of [obj] into a Gson element according to its "type".
         */
        fun parse(obj: JSONObject): JsonElement? {
            // getString throws JSONException when "type" is absent, so construction fails instead
            // of producing a null type.
            val type = obj.getString("type")
            return when (type) {
                "text", "money", "datetime" -> {
                    // A missing value gives a null element; money and datetime values are kept as
                    // plain strings.
                    val value = obj.getStringOrNull("value") ?: return null
                    JsonPrimitive(value)
                }

                "integer" -> {
                    val value = obj.getIntOrNull("value") ?: return null
                    JsonPrimitive(value)
                }

                "float" -> {
                    val value = obj.getDoubleOrNull("value") ?: return null
                    JsonPrimitive(value)
                }

                "datetime_interval" -> {
                    val valueObj = obj.getJsonObjectOrNull("value") ?: return null
                    // Copies each key of the nested object as a string property, so the interval
                    // stays a flat key-to-string map.
                    JsonObject().run {
                        valueObj.keys().forEach {
                            addProperty(it, valueObj.getString(it))
                        }
                        this
                    }
                }

                else -> error("Unknown value type: ${obj.getString("type")}")
            }
        }
    }

    private companion object {
        /**
         * Holds no state, so one instance serves every construction.
         */
        private val parser = ValueParser()
    }
}
