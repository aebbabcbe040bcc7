/*
 * Body posted to commit a failed delivery, with Gson writing each private property under its
 * snake_case key. Order id, point id, issue id and check-in time are required, while coordinates,
 * compensation minutes, return address and window, and collection amount may be null. Equality,
 * hashing and the text form all cover the same eleven fields, so two requests built from the same
 * values compare equal and hash alike.
 */
package checkin2

import com.google.gson.annotations.SerializedName

class FailDeliveryRequest(
    @SerializedName("order_id") private val orderId: String,
    @SerializedName("point_id") private val pointId: String,
    @SerializedName("checkin_issue_id") private val checkInIssueId: Int,
    @SerializedName("latitude") private val lat: Double?,
    @SerializedName("longitude") private val lon: Double?,
    @SerializedName("paid_wait_compensation_minutes") private val paidWaitingCompensationMinutes: Int?,
    @SerializedName("checkin_datetime") private val timestamp: String,
    @SerializedName("return_address") private val returnAddress: String?,
    @SerializedName("return_start_datetime") private val returnStartDateTime: String?,
    @SerializedName("return_finish_datetime") private val returnFinishDateTime: String?,
    @SerializedName("collection_amount") private val collectionAmount: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailDeliveryRequest) return false
        // Fields are compared in declaration order and the first mismatch returns false.
        if (orderId != other.orderId) return false
        if (pointId != other.pointId) return false
        if (checkInIssueId != other.checkInIssueId) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (paidWaitingCompensationMinutes != other.paidWaitingCompensationMinutes) return false
        if (timestamp != other.timestamp) return false
        if (returnAddress != other.returnAddress) return false
        if (returnStartDateTime != other.returnStartDateTime) return false
        if (returnFinishDateTime != other.returnFinishDateTime) return false
        if (collectionAmount != other.collectionAmount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + pointId.hashCode()
        // The issue id is a non-null Int, so it is added directly without a hashCode call.
        result = 31 * result + checkInIssueId
        // Each nullable field adds 0 when null, after the running value is multiplied by 31, so
        // the position of a null field still changes the result.
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (paidWaitingCompensationMinutes?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (returnAddress?.hashCode() ?: 0)
        result = 31 * result + (returnStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (returnFinishDateTime?.hashCode() ?: 0)
        result = 31 * result + (collectionAmount?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints each field by its Kotlin property name, not by its JSON key, and shows null fields as
     * "null".
     */
    override fun toString() =
        "FailDeliveryRequest(" +
            "orderId=$orderId, " +
            "pointId=$pointId, " +
            "checkInIssueId=$checkInIssueId, " +
            "lat=$lat, " +
            "lon=$lon, " +
            "paidWaitingCompensationMinutes=$paidWaitingCompensationMinutes, " +
            "timestamp=$timestamp, " +
            "returnAddress=$returnAddress, " +
            "returnStartDateTime=$returnStartDateTime, " +
            "returnFinishDateTime=$returnFinishDateTime, " +
            "collectionAmount=$collectionAmount)"
}
