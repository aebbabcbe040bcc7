/*
 * Lets Gson build CourierWithRelations values by handing each raw JSON object to a factory
 * supplied by the caller.
 */
package ru.mibetec.model.courier.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.mibetec.model.courier.local.models.CourierWithRelations

class CourierWithRelationsAdapter(
    private val factory: (JsonObject) -> CourierWithRelations
) : JsonDeserializer<CourierWithRelations> {

    override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext)
        : CourierWithRelations {
        // Only objects reach the factory; any other element, such as an array or primitive, fails
        // with IllegalStateException carrying the element's text.
        return if (json.isJsonObject) {
            factory(json.asJsonObject)
        } else {
            throw IllegalStateException(json.toString())
        }
    }
}
