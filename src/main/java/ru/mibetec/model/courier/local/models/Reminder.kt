/*
 * Builds a Reminder from a JSON object, returning null instead of a partial value when either the
 * text or the importance flag is absent.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.utils.getBooleanOrNull
import ru.mibetec.base.utils.getStringOrNull

data class Reminder(
    val text: String,
    val important: Boolean
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(reminder: JSONObject): Reminder? {
            val text = reminder.getStringOrNull("text") ?: return null
            // The flag is read from "is_important" but stored as important.
            val isImportant = reminder.getBooleanOrNull("is_important") ?: return null
            return Reminder(text, isImportant)
        }
    }
}
