/*
 * Reads an achievement from JSON and writes it back out; the action object is stored as its JSON
 * text and parsed again by toJson.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getJsonObjectOrNull

class Achievement(json: JSONObject) {

    enum class Status {SUCCESS, PENDING, UNSTARTED}

    val title: String = json.getString("title")
    val status: Status
    private val action: String?

    init {
        val statusValue = json.getString("status")
        // The match ignores case, and an unknown status throws IllegalStateException, so the
        // object cannot be built.
        status = Status.values().firstOrNull { it.name.equals(statusValue, ignoreCase = true) }
                ?: error("unknown value '$statusValue' for 'status' field")
        val actionJson = json.getJsonObjectOrNull("action")
        action = actionJson?.toString()
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put("title", title)
        put("status", status.name)
        // A null action is passed to put, which org.json treats as removing the key.
        put("action", action?.let { JSONObject(it) })
    }
}
