/*
 * Gson maps a contract from the server onto ContractDto. Nearly every field is nullable because
 * any of them may be absent, and in Kotlin the two raw point fields default to JsonNull. The
 * secondary constructor goes the other way and fills only what a ContractSummary holds. It sets
 * the id and time slot, writes payment as a plain decimal string, writes the start and finish
 * times through toString, and re-parses each point from its own JSON string, using JsonNull when
 * the point is absent. Status and confirmation state become lowercase enum names. The drop-off
 * flag is false, and every other field is null, so a DTO made from a summary carries no fees,
 * abandon methods, guarantees, components, orders or route points. Stored as JSON and read back,
 * those parts come back empty.
 */
package app.delivery

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import ru.mibetec.model.shared.contracts.ContractSummary

/**
 * A contract as the server sends it. Amounts are Strings; the points, payout data and detail rows
 * stay raw JSON and are parsed by ContractEntity.
 */
data class ContractDto(

    @SerializedName("time_slot_contract_id")
    val timeSlotContractId: Long?,

    @SerializedName("time_slot_id")
    val timeSlotId: Long?,

    @SerializedName("is_drop_off_required")
    val isDropOffRequired: Boolean,

    @SerializedName("payment")
    val payment: String?,

    @SerializedName("started_datetime")
    val startedDatetime: String?,

    @SerializedName("start_point")
    val rawStartPoint: JsonElement = JsonNull.INSTANCE,

    @SerializedName("finished_datetime")
    val finishedDatetime: String?,

    @SerializedName("finish_point")
    val rawFinishPoint: JsonElement = JsonNull.INSTANCE,

    @SerializedName("status")
    val status: String?,

    @SerializedName("completed_orders_count")
    val completedOrdersCount: Int?,

    @SerializedName("contract_abandon_fee")
    val contractAbandonFee: String?,

    @SerializedName("contract_late_abandon_fee")
    val contractLateAbandonFee: String?,

    @SerializedName("charge_abandon_fee_as_late")
    val chargeAbandonFeeAsLate: Boolean?,

    @SerializedName("abandon_methods")
    val abandonMethods: List<String>?,

    @SerializedName("base_guarantee_amount")
    val baseGuaranteeAmount: String?,

    @SerializedName("estimated_per_minute_guarantee_amount")
    val estimatedPerMinuteGuaranteeAmount: String?,

    @SerializedName("estimated_total_guarantee_amount")
    val estimatedTotalGuaranteeAmount: String?,

    @SerializedName("passed_per_minute_guarantee_amount")
    val passedPerMinuteGuaranteeAmount: String?,

    @SerializedName("is_composite_payment_enabled")
    val isCompositePaymentEnabled: Boolean?,

    @SerializedName("start_point_arrival")
    val startPoint: StartPointDto?,

    @SerializedName("components")
    val components: Components?,

    @SerializedName("confirmation_state")
    val confirmationState: String?,

    @SerializedName("is_online_mode_enabled")
    val isOnlineModeEnabled: Boolean?,

    @SerializedName("can_start_point_execution_in_any_order")
    val canStartPointExecutionInAnyOrder: Boolean?,

    @SerializedName("orders")
    val orders: List<OrderDto>?,

    @SerializedName("route_points")
    val routePoints: List<RoutePointDto>?
) {

    /**
     * Writes a summary back in the server's shape, so it can be stored as JSON and read again.
     */
    constructor(summary: ContractSummary) : this(
        timeSlotContractId = summary.id.value,
        timeSlotId = summary.timeSlotId.value,
        isDropOffRequired = false,
        payment = summary.payment.toPlainString(),
        startedDatetime = summary.since.toString(),
        rawStartPoint = summary.start?.let { JsonParser.parseString(it.toJsonString()) } ?: JsonNull.INSTANCE,
        finishedDatetime = summary.until.toString(),
        rawFinishPoint = summary.finish?.let { JsonParser.parseString(it.toJsonString()) } ?: JsonNull.INSTANCE,
        status = summary.status.name.lowercase(),
        completedOrdersCount = summary.completedOrdersCount,
        contractAbandonFee = null,
        contractLateAbandonFee = null,
        chargeAbandonFeeAsLate = null,
        abandonMethods = null,
        baseGuaranteeAmount = null,
        estimatedPerMinuteGuaranteeAmount = null,
        estimatedTotalGuaranteeAmount = null,
        passedPerMinuteGuaranteeAmount = null,
        isCompositePaymentEnabled = null,
        startPoint = null,
        components = null,
        confirmationState = summary.confirmationState.name.lowercase(),
        isOnlineModeEnabled = null,
        canStartPointExecutionInAnyOrder = null,
        orders = null,
        routePoints = null
    )

    // The courier's expected arrival at the start point, read from start_point_arrival. It is a
    // separate object from the raw start_point above and holds typed coordinates and times. The
    // summary constructor always leaves it null.
    data class StartPointDto(
        @SerializedName("address")
        val address: String?,
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("has_courier_returned")
        val hasCourierReturned: Boolean?,
        @SerializedName("expected_arrival_datetime")
        val expectedArrivalDateTime: String?
    )

    // Extra blocks of the contract. Payout distribution and payment detail rows are kept as raw
    // JSON. The go-online notification and online time each wrap their text in a TitleComponent.
    data class Components(
        @SerializedName("payout_distribution_data")
        val payoutDistributionData: JsonElement?,
        @SerializedName("payment_details_rows")
        val paymentDetailsRows: JsonElement?,
        @SerializedName("go_online_notification")
        val goOnlineNotification: TitleComponent?,
        @SerializedName("online_time")
        val onlineTime: TitleComponent?
    )

    // A title kept as an unparsed JsonElement, so whoever reads it decides its shape.
    data class TitleComponent(
        @SerializedName("title")
        val title: JsonElement?
    )
}
