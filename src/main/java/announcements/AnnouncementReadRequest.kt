/*
 * Request body naming, as a string, the announcement marked read.
 */
package announcements

import com.google.gson.annotations.SerializedName

class AnnouncementReadRequest(@SerializedName("announcement_id") val id: String)
