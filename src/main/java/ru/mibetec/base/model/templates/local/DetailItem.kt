/*
 * Builds a display row from remote data: Gson reads JSON into a DetailItemDto, and its fields
 * become an icon and ApiTemplate texts. The result can be passed through a Parcel or Java
 * serialization.
 */
package ru.mibetec.base.model.templates.local

import android.os.Parcelable
import com.google.gson.GsonBuilder
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.DetailItemDto

@Parcelize
data class DetailItem(
    val icon: DetailIcon?,
    val primaryText: ApiTemplate,
    val secondaryText: ApiTemplate?,
    val mutedText: ApiTemplate?,
) : Parcelable, Serializable {
    /**
     * Re-serializes the JSONObject to a string so Gson maps fields by the DTO's SerializedName
     * keys.
     */
    constructor(json: JSONObject) : this(GsonBuilder().create().fromJson(json.toString(), DetailItemDto::class.java))
    /**
     * A DTO without primaryText throws NullPointerException, and an unrecognised icon name leaves
     * icon null.
     */
    constructor(dto: DetailItemDto) : this(
        icon = DetailIcon.fromName(dto.iconName),
        primaryText = ApiTemplate(dto.primaryText!!),
        secondaryText = dto.secondaryText?.let { ApiTemplate(it) },
        mutedText = dto.mutedText?.let { ApiTemplate(it) }
    )
}
