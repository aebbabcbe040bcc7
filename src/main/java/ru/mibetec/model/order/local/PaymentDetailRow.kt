/*
 * A payment row pairing an amount template with a title template. It can be built from Gson or
 * org.json objects and turned back into JSON.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.utils.buildJsonObject

data class PaymentDetailRow(
    val amount: ApiTemplate,
    val title: ApiTemplate
) : Serializable {

    constructor():
        this(ApiTemplate(), ApiTemplate())

    /**
     * Converts a Gson object by serializing it to text and reparsing that text with org.json.
     */
    constructor(json: com.google.gson.JsonObject):
        this(JSONObject(json.toString()))

    /**
     * amount is required and throws JSONException when absent or not an object. A missing title
     * becomes a default ApiTemplate.
     */
    constructor(json: JSONObject):
        this(
            ApiTemplate(json.getJSONObject("amount")),
            json.optJSONObject("title")?.let { ApiTemplate(it) } ?: ApiTemplate())

    fun toJsonObject():JSONObject = buildJsonObject {
        put("amount", amount.toJsonObject())
        put("title", title.toJsonObject())
    }
}
