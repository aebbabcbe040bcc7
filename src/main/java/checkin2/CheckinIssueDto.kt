/*
 * Gson-mapped check-in issue with value equality over its three nullable fields; equals and
 * hashCode read the same fields, so equal issues always hash alike and behave consistently as set
 * or map keys.
 */
package checkin2

import com.google.gson.annotations.SerializedName

class CheckinIssueDto {
    @SerializedName("checkin_issue_id")
    val checkinIssueId: Int? = null

    @SerializedName("local_name")
    val localName: String? = null

    @SerializedName("delivery_failed_allowed_fields")
    val deliveryFailedAllowedFields: MutableList<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckinIssueDto) return false
        if (checkinIssueId != other.checkinIssueId) return false
        if (localName != other.localName) return false
        // List equality is element by element and order-sensitive, and two null lists count as
        // equal.
        if (deliveryFailedAllowedFields != other.deliveryFailedAllowedFields) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id seeds the hash with 0; e.g. id 5 with null name and null list gives
        // (31*5+0)*31+0 = 4805.
        var result = checkinIssueId ?: 0
        result = 31 * result + (localName?.hashCode() ?: 0)
        result = 31 * result + (deliveryFailedAllowedFields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckinIssueDto(id=$checkinIssueId, name=$localName, " +
                "allowedFields=$deliveryFailedAllowedFields)"
    }
}
