package timeslots

import gb.c_2

/**
 * Ответ на запрос [TimeSlotTagsApi.fetch].
 */
class TimeSlotTagsResponse {

    @c_2("tags")
    private var tags: List<AlertIcon>? = null

    /**
     * Null and an empty list are distinct here, so callers must handle both.
     */
    fun getTags(): List<AlertIcon>? {
        return tags
    }
}
