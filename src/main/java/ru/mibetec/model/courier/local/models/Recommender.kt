/*
 * Holds the person who recommended a courier and converts it to and from JSON. toDatabaseJson and
 * parse use the same "author_*" and "is_readonly" keys.
 */
package ru.mibetec.model.courier.local.models

import formatting.ServerDateFormatter
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getStringOrNull
import java.util.Date

class Recommender(
    val name: String,
    val phone: String?,
    val type: String?,
    val isReadOnly: Boolean,
    val dateOfCall: Date?
) {

    fun toDatabaseJson() = buildJsonObject {
        put("author_name", name)
        put("author_phone", phone)
        put("author_type", type)
        put("is_readonly", isReadOnly)
        // parse reads this value back with Joda's DateTime(String), so the formatter's output must
        // be a form that constructor accepts.
        put("author_date", dateOfCall?.let { ServerDateFormatter.format(DateTime(it)) })
    }

    companion object {

        fun parse(json: JSONObject): Recommender {
            // getString and getBoolean throw when "author_name" or "is_readonly" is missing; the
            // other three fields may be absent.
            val name = json.getString("author_name")
            val phone = json.getStringOrNull("author_phone")
            val type = json.getStringOrNull("author_type")
            val readOnly = json.getBoolean("is_readonly")
            val date = json.getStringOrNull("author_date")?.let { DateTime(it).toDate() }

            return Recommender(name, phone, type, readOnly, date)
        }
    }
}
