/*
 * Gson model of one order batch as returned by the server. It holds ids, money amounts as raw
 * strings, address points, abandon options and nested UI templates. Every field is nullable and
 * stays null for a missing key. Hand-written equals and hashCode cover all fourteen top-level
 * fields. They delegate to AddressPointDto for addressPoints and to JsonElement for orders, so two
 * batches match only where those nested values compare equal.
 */
package orders.batches

import com.google.gson.JsonElement
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.DetailItemDto
import com.google.gson.annotations.SerializedName

class OrderBatchDto {
    /** Order batch id */
    @SerializedName("order_batch_id")
    val orderBatchId: Long? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Int? = null

    @SerializedName("courier_payment_amount")
    val courierPaymentAmount: String? = null

    @SerializedName("ui_components")
    val uiComponents: UiComponents? = null

    @SerializedName("address_points")
    val addressPoints: List<AddressPointDto>? = null

    @SerializedName("order_batch_abandon_fee")
    val orderBatchAbandonFee: String? = null

    /**
     * Abandon methods stay raw strings, and equality compares them as an ordered list.
     */
    @SerializedName("order_batch_abandon_methods")
    val orderBatchAbandonMethods: List<String>? = null

    /**
     * Compared and hashed through JsonElement's own equals and hashCode.
     */
    @SerializedName("orders")
    val orders: JsonElement? = null

    /**
     * Holds whole kilograms. A fractional JSON number here makes Gson fail to parse the response.
     */
    @SerializedName("weight_kg")
    val weightKg: Int? = null

    @SerializedName("buyout_amount")
    val buyoutAmount: String? = null

    @SerializedName("taxi_mode_activity_rating_change_order_batch_accept")
    val taxiModeRatingChangeOrderAccept: Int? = null

    @SerializedName("taxi_mode_activity_rating_change_order_batch_reject")
    val taxiModeRatingChangeOrderReject: Int? = null

    @SerializedName("taxi_mode_activity_rating_change_order_batch_withdraw")
    val taxiModeRatingChangeOrderWithdraw: Int? = null

    /**
     * Groups the template data for the batch UI. It has no equals or hashCode override, so
     * instances compare by identity.
     */
    class UiComponents {
        @SerializedName("working_datetime_interval")
        val workingDatetimeInterval: ApiTemplateDto? = null

        @SerializedName("short_batch_details")
        val shortBatchDetails: List<DetailItemDto>? = null

        @SerializedName("full_batch_details")
        val fullBatchDetails: List<DetailItemDto>? = null
    }

    /**
     * Null matches null for every field, and lists compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBatchDto) return false

        if (orderBatchId != other.orderBatchId) return false
        if (status != other.status) return false
        if (vehicleTypeId != other.vehicleTypeId) return false
        if (courierPaymentAmount != other.courierPaymentAmount) return false
        // Because UiComponents uses identity equality, this check passes only when both are null
        // or both are the same instance. Two batches parsed separately with ui_components present
        // compare unequal.
        if (uiComponents != other.uiComponents) return false
        if (addressPoints != other.addressPoints) return false
        if (orderBatchAbandonFee != other.orderBatchAbandonFee) return false
        if (orderBatchAbandonMethods != other.orderBatchAbandonMethods) return false
        if (orders != other.orders) return false
        if (weightKg != other.weightKg) return false
        if (buyoutAmount != other.buyoutAmount) return false
        if (taxiModeRatingChangeOrderAccept != other.taxiModeRatingChangeOrderAccept) return false
        if (taxiModeRatingChangeOrderReject != other.taxiModeRatingChangeOrderReject) return false
        if (taxiModeRatingChangeOrderWithdraw != other.taxiModeRatingChangeOrderWithdraw) return false

        return true
    }

    /**
     * Uses the same fields in the same order as equals, each step computing result = 31 * result +
     * hash with null as 0, so equal batches hash alike. For example, id 7 with every other field
     * null gives 7 * 31^13, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = orderBatchId?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (vehicleTypeId?.hashCode() ?: 0)
        result = 31 * result + (courierPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (uiComponents?.hashCode() ?: 0)
        result = 31 * result + (addressPoints?.hashCode() ?: 0)
        result = 31 * result + (orderBatchAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (orderBatchAbandonMethods?.hashCode() ?: 0)
        result = 31 * result + (orders?.hashCode() ?: 0)
        result = 31 * result + (weightKg?.hashCode() ?: 0)
        result = 31 * result + (buyoutAmount?.hashCode() ?: 0)
        result = 31 * result + (taxiModeRatingChangeOrderAccept?.hashCode() ?: 0)
        result = 31 * result + (taxiModeRatingChangeOrderReject?.hashCode() ?: 0)
        result = 31 * result + (taxiModeRatingChangeOrderWithdraw?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels are shortened (id, paymentAmount, components, weight). uiComponents prints in the
     * default class-name@hash form because it has no toString override.
     */
    override fun toString(): String {
        return "OrderBatchDto(" +
            "id=$orderBatchId, " +
            "status=$status, " +
            "vehicleTypeId=$vehicleTypeId, " +
            "paymentAmount=$courierPaymentAmount, " +
            "components=$uiComponents, " +
            "addressPoints=$addressPoints, " +
            "abandonFee=$orderBatchAbandonFee, " +
            "abandonMethods=$orderBatchAbandonMethods, " +
            "orders=$orders, " +
            "weight=$weightKg, " +
            "buyoutAmount=$buyoutAmount, " +
            "taxiModeActivityRatingChangeOrderAccept=$taxiModeRatingChangeOrderAccept, " +
            "taxiModeActivityRatingChangeOrderReject=$taxiModeRatingChangeOrderReject, " +
            "taxiModeActivityRatingChangeOrderWithdraw=$taxiModeRatingChangeOrderWithdraw" +
            ")"
    }
}
