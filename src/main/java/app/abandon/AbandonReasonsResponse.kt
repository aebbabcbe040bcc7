/*
 * Gson response whose raw reasons array parseReasons maps into AbandonReason models, re-parsing
 * each element as an org.json object, or returns null when the field is absent.
 */
package app.abandon

import com.google.gson.JsonArray
import com.zenberel.delivery.model.AbandonReason
import org.json.JSONObject

class AbandonReasonsResponse {
    @com.google.gson.annotations.SerializedName("reasons")
    private var reasons: JsonArray? = null

    fun parseReasons(): List<AbandonReason>? {
        return reasons?.map { AbandonReason.fromJson(JSONObject(it.getAsJsonObject().toString())) }
    }
}
