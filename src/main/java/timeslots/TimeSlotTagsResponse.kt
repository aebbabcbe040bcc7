package timeslots

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос [TimeSlotTagsApi.fetch].
 */
class TimeSlotTagsResponse {

    @SerializedName("tags")
    private var tags: List<AlertIcon>? = null

    /**
     * Null and an empty list are distinct here, so callers must handle both.
     */
    fun getTags(): List<AlertIcon>? {
        return tags
    }
}
