package announcements

import gb.c_2
import app.network.helpers.ApiResponse

/**
 * The list is declared non-null, unlike the nullable fields of each AnnouncementDto.
 */
class AnnouncementsResponse(@field:c_2("announces") val announces: List<AnnouncementDto>) : ApiResponse()
