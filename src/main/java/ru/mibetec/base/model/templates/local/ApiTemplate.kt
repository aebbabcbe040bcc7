package ru.mibetec.base.model.templates.local

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.ApiTemplateParamDto
import java.io.Serializable

/**
 * Server text with typed placeholders: each "{key}" in [template] is replaced by its [Param],
 * formatted by type (see ApiTemplateFormatter).
 */
@Parcelize
data class ApiTemplate(
    val template: String,
    val params: List<Param>
) : Parcelable, Serializable {

    enum class Type(val code: String) {
        TEXT("text"),
        MONEY("money"),
        DATETIME("datetime"),
        INTEGER("integer"),
        FLOAT("float"),
        DATETIME_INTERVAL("datetime_interval");

        companion object {
            fun fromCode(code: String?): Type =
                values().firstOrNull { it.code == code } ?: error("Unknown value type: $code")
        }
    }

    /**
     * One placeholder value; an interval keeps its bounds in [start] and [end].
     */
    @Parcelize
    data class Param(
        val key: String,
        val type: Type,
        val value: String?,
        val start: String? = null,
        val end: String? = null
    ) : Parcelable, Serializable {

        constructor(dto: ApiTemplateParamDto) : this(
            key = dto.key!!,
            type = Type.fromCode(dto.type),
            value = dto.value?.takeIf { it.isJsonPrimitive }?.asString,
            start = dto.value?.takeIf { it.isJsonObject }?.asJsonObject?.let { it.get("start") ?: it.get("from") }?.asString,
            end = dto.value?.takeIf { it.isJsonObject }?.asJsonObject?.let { it.get("end") ?: it.get("to") }?.asString
        )
    }

    constructor() : this("", emptyList())

    /** Throws when the template text, a key or a type is missing. */
    constructor(dto: ApiTemplateDto) : this(dto.template!!, dto.values.orEmpty().map { Param(it) })

    constructor(json: JsonObject) : this(Gson().fromJson(json, ApiTemplateDto::class.java))

    constructor(json: JSONObject) : this(ApiTemplateDto(json))

    /** The form the JSONObject constructor reads back. */
    fun toJsonObject(): JSONObject = JSONObject()
        .put("template", template)
        .put("values", JSONArray(params.map {
            JSONObject().put("key", it.key).put("type", it.type.code).put(
                "value",
                if (it.type == Type.DATETIME_INTERVAL) JSONObject().put("start", it.start).put("end", it.end) else it.value
            )
        }))

    companion object {
        @JvmStatic
        fun empty(): ApiTemplate = ApiTemplate()
    }
}
