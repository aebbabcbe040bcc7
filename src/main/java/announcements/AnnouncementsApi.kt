package announcements

import nk.t_2
import qn.f_2
import qn.o_2

interface AnnouncementsApi {
    @f_2("announces")
    fun queryAnnouncements(): t_2<AnnouncementsResponse>

    /**
     * The body carries the id as a String, not the Long used in AnnouncementDto.
     */
    @o_2("set-last-read-announcement")
    fun setLastReadAnnouncement(@qn.a_2 body: AnnouncementReadRequest): nk.a_2
}
