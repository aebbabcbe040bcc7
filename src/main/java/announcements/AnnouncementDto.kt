package announcements

import gb.c_2

/**
 * Every field is nullable, so callers must handle missing values, including id.
 */
data class AnnouncementDto(
    @field:c_2("announce_id") val id: Long?,
    @field:c_2("text") val text: String?,
    @field:c_2("created_datetime") val createdDate: String?
) {
    override fun toString(): String {
        return "AnnouncementDto(id=$id, text=$text, createdDate=$createdDate)"
    }
}
