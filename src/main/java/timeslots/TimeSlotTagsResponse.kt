/*
 * Gson holder for the tags array; getTags returns null when that key is absent.
 */
package timeslots

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос [TimeSlotTagsApi.fetch].
 */
class TimeSlotTagsResponse {

    @SerializedName("tags")
    private var tags: List<TagDto>? = null

    fun getTags(): List<TagDto>? {
        return tags
    }
}
