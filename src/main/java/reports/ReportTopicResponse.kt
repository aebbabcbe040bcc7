/*
 * Gson response that carries the report topic list; callers can read topics but cannot assign it.
 */
package reports

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class ReportTopicResponse : ApiResponse() {

    @SerializedName("report_topics")
    var topics: List<ReportTopicDto>? = null
        private set
}
