/*
 * Keeps quarantine documents as one JSON array string: each document writes itself with toJson and
 * is rebuilt by Quarantine.Document.parse.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonArray
import ru.mibetec.model.courier.local.models.Quarantine

class QuarantineDocumentsConverter {

    fun toJson(documents: List<Quarantine.Document>): String {
        return documents.map { it.toJson() }.let(::JSONArray).toString()
    }

    fun fromJson(documents: String): List<Quarantine.Document> {
        // Text that is not valid JSON makes the JSONArray constructor throw a JSONException.
        return JSONArray(documents).mapJsonArray { Quarantine.Document.parse(it) }
    }

}
