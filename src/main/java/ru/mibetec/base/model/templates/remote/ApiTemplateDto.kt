/*
 * Holds a template string and its parameter list as received remotely. Gson fills it through the
 * SerializedName keys, or it is filled by hand from an org.json object.
 */
package ru.mibetec.base.model.templates.remote

import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import ru.mibetec.base.utils.getJsonArrayOrNull
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonArray

data class ApiTemplateDto(
    @SerializedName("template")
    val template: String?,
    @SerializedName("values")
    val values: List<ApiTemplateParamDto>?
) {

    /**
     * Absent keys give null fields, and the values are built by ApiTemplateParamDto's JSONObject
     * constructor, which can throw.
     */
    constructor(obj: JSONObject) : this(
        template = obj.getStringOrNull("template"),
        values = obj.getJsonArrayOrNull("values")?.mapJsonArray { ApiTemplateParamDto(it) }
    )

}
