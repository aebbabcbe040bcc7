/*
 * Holds the quarantine part of a courier's data, which is an optional description and a list of
 * documents, and converts it from JSON. Quarantine.parse hands each item of the "documents" array
 * to Document.parse. Document.parse builds an Upload when a requisite name is found and a Simple
 * otherwise. Document.toJson writes the same keys back, so parse can rebuild the same subclass.
 * Type names map to the Type enum, whose only member, PDF, is also the fallback.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getJsonArrayOrNull
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonArray
import ru.mibetec.base.utils.toLowerCaseUs

class Quarantine(
    val description: String?,
    val documents: List<Document>
) {

    sealed class Document {

        abstract val code: String
        abstract val title: String
        abstract val type: Type

        /**
         * Joins the code and the type's extension, so code "passport" with type PDF gives
         * "passport.pdf".
         */
        val fileName get() = "$code.${type.extension}"

        enum class Type(val extension: String, val mimeType: String) {
            PDF("pdf", "application/pdf");

            companion object {
                // Unknown type names fall back to PDF
                fun fromName(value: String) =
                    values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PDF
            }
        }

        data class Simple(
            override val code: String,
            override val title: String,
            override val type: Type
        ) : Document()

        data class Upload(
            override val code: String,
            override val title: String,
            override val type: Type,
            val requisite: String
        ) : Document() {

            /**
             * Adds the requisite key to the base fields; without it, parse would rebuild this
             * document as a Simple.
             */
            override fun toJson() = super.toJson().apply {
                put("courier_requisite_name", requisite)
            }
        }

        open fun toJson() = JSONObject().apply {
            put("code", code)
            put("title", title)
            // The name is written in lowercase ("pdf"), and fromName ignores case, so it reads
            // back as the same Type.
            put("type", type.name.toLowerCaseUs())
        }

        companion object {

            fun parse(json: JSONObject): Document {
                // getString throws if "code", "title" or "type" is missing, so each document must
                // carry all three.
                val code = json.getString("code")
                val title = json.getString("title")
                val type = json.getString("type").let { Type.fromName(it) }
                val requisite = json.getStringOrNull("courier_requisite_name")
                // Only the result of getStringOrNull decides the subclass; there is no other
                // marker for uploads.
                return if (requisite != null) {
                    Upload(code, title, type, requisite)
                } else {
                    Simple(code, title, type)
                }
            }
        }
    }

    companion object {
        // Returns null when there is neither a description nor any document
        fun parse(data: JSONObject): Quarantine? {
            val description = data.getStringOrNull("description")
            // A missing "documents" array gives an empty list rather than null.
            val docs = data.getJsonArrayOrNull("documents")
                ?.mapJsonArray { Document.parse(it) } ?: emptyList()

            if (description == null && docs.isEmpty()) {
                return null
            }
            return Quarantine(description, docs)
        }
    }
}
