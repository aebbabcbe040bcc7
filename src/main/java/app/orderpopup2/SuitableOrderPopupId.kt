/*
 * Request body that carries a suitable-order popup id, with value equality on that id.
 */
package app.orderpopup2

import com.google.gson.annotations.SerializedName

class SuitableOrderPopupId(
    @SerializedName("suitable_order_popup_id")
    private val orderPopupId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuitableOrderPopupId) return false

        if (orderPopupId != other.orderPopupId) return false

        return true
    }

    /**
     * Uses the string's own hash, so ids that are equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        return orderPopupId.hashCode()
    }

    override fun toString(): String {
        return "SuitableOrderPopupId(orderPopupId=$orderPopupId)"
    }

}
