/*
 * Wraps the announces JSON array as a list, extending ApiResponse.
 */
package announcements

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

class AnnouncementsResponse(@field:SerializedName("announces") val announces: List<AnnouncementDto>) : ApiResponse()
