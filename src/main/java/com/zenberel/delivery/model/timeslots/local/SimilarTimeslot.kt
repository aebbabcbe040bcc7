/*
 * Pairs a timeslot id with its date and can be built from a JSON object.
 */
package com.zenberel.delivery.model.timeslots.local

import java.io.Serializable
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

data class SimilarTimeslot(val id: Long, val date: LocalDate) : Serializable {
    /**
     * Throws JSONException when id or date is absent, and LocalDate.parse rejects a date string
     * that is not ISO-formatted.
     */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(
        id = jsonObject.getLong("id"),
        date = LocalDate.parse(jsonObject.getString("date"))
    )
}
