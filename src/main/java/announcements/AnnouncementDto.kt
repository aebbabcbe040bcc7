/*
 * Holds one announcement as read by Gson from JSON; every field is nullable, so a missing key
 * leaves null instead of failing.
 */
package announcements

import com.google.gson.annotations.SerializedName

data class AnnouncementDto(
    @field:SerializedName("announce_id") val id: Long?,
    @field:SerializedName("text") val text: String?,
    @field:SerializedName("created_datetime") val createdDate: String?
) {
    override fun toString(): String {
        return "AnnouncementDto(id=$id, text=$text, createdDate=$createdDate)"
    }
}
