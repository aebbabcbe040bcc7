/*
 * Response body for the check-in issues query; the list is nullable.
 */
package checkin2

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

class CheckinIssuesResponse : ApiResponse() {
    @SerializedName("checkin_issues")
    val checkinIssues: List<CheckinIssueDto>? = null
}
