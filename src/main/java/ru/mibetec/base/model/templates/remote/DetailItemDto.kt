/*
 * Mirrors the remote detail row for Gson. Every field defaults to null so absent keys still parse,
 * and DetailItem decides which fields are required.
 */
package ru.mibetec.base.model.templates.remote

import com.google.gson.annotations.SerializedName

data class DetailItemDto(
    @SerializedName("icon_name")
    val iconName: String? = null,
    @SerializedName("primary_text")
    val primaryText: ApiTemplateDto? = null,
    @SerializedName("secondary_text")
    val secondaryText: ApiTemplateDto? = null,
    @SerializedName("muted_text")
    val mutedText: ApiTemplateDto? = null
)
