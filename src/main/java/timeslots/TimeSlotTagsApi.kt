package timeslots

import nk.t_2
import qn.f_2

interface TimeSlotTagsApi {

    /**
     * Takes no parameters, so tags are requested without any per-slot filter.
     */
    @f_2("time-slot-tags")
    fun fetch(): t_2<TimeSlotTagsResponse>
}
