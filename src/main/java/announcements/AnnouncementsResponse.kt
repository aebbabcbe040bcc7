package announcements

import com.google.gson.annotations.SerializedName
import io.BaseResponse

/**
 * The list is declared non-null, unlike the nullable fields of each AnnouncementDto.
 */
class AnnouncementsResponse(@field:SerializedName("announces") val announces: List<AnnouncementDto>) : BaseResponse()
