/*
 * One report topic as Gson reads it; either field may be null.
 */
package reports

import com.google.gson.annotations.SerializedName

data class ReportTopicDto(
    @SerializedName("topic_id")
    val topicId: Long?,
    @SerializedName("name")
    val name: String?
)
