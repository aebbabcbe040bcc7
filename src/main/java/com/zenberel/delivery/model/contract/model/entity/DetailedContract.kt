/*
 * Holds one courier contract in typed form: amounts as BigDecimal, times as joda DateTime, tariff
 * texts as ApiTemplate, plus manual-assign orders, payment and payout rows and similar timeslots;
 * ContractResult.Loaded caches it. Every property is a val, so a changed contract needs copy().
 * The data class compares instances field by field. isSigned is recomputed on each read from
 * confirmationState alone, so it always matches the state held by that instance.
 * PayoutDistributionData can be built directly from a JSONObject, nesting ContractDetails rows
 * under an ApiTemplate title.
 */
package com.zenberel.delivery.model.contract.model.entity

import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import manualassign.ManualAssignOrder as Order
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * A contract with its timeslot fields, built from ContractEntity by toDetailedContract().
 */
data class DetailedContract(
    val timeSlotContractId: ContractId,
    val timeSlotId: TimeSlotId,
    val isDropOffRequired: Boolean,
    val payment: BigDecimal,
    val startedDateTime: DateTime,
    val startPoint: Point?,
    val finishedDateTime: DateTime,
    val finishPoint: Point?,
    val status: ContractStatus,
    val group: FilterGroup,
    val maxAllowedBuyoutAmount: BigDecimal,
    val contractAbandonMethods: List<ContractEntity.AbandonMethod>,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val isChargeAbandonFeeAsLate: Boolean,
    val abandonFeeApplyStart: DateTime,
    val baseGuaranteeAmount: BigDecimal,
    val estimatedPerMinuteGuaranteeAmount: BigDecimal,
    val estimatedTotalGuaranteeAmount: BigDecimal,
    val passedPerMinuteGuaranteeAmount: BigDecimal,
    val rulesTitle: String?,
    val rulesUrl: String?,
    val note: String?,
    val vehicleTypeId: Long,
    val emptyRouteTitle: String?,
    val emptyRouteSubtitle: String?,
    val emptyRouteDescription: String?,
    val timeslotMode: TimeslotMode,
    val isCompositePaymentEnabled: Boolean,
    val guaranteedAmount: BigDecimal?,
    val guaranteedAmountPerMinute: BigDecimal?,
    val manualAssignOrders: List<Order>,
    val startPointArrivalInfo: StartPointArrivalInfo?,
    val isReturnToStartPointSupposed: Boolean,
    val isManualOrdersSelectionAllowed: Boolean,
    val isNewTimeslotTariff: Boolean,
    val totalCourierPayment: BigDecimal,
    val isTotalCourierPaymentApproximate: Boolean,
    val paymentRows: List<OrderEntity>,
    val payoutRows: List<RoutePointEntity>,
    val payoutDistributionData: PayoutDistributionData?,
    val paymentDetailRows: List<PaymentDetailRow>,
    val shortTariffDetails: ApiTemplate?,
    val fullTariffDetails: List<ApiTemplate>,
    val similarTimeSlots: List<SimilarTimeslot>,
    val isBookable: Boolean,
    val tagCodes: List<String>,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?,
    val confirmationState: ContractConfirmationState,
    val isOnlineModeEnabled: Boolean,
    val goOnlineNotificationTitle: ApiTemplate?,
    val onlineTimeInfo: ApiTemplate?,
    val canStartPointExecutionInAnyOrder: Boolean,
) {
    /**
     * The courier has confirmed the contract, or it needs no confirmation.
     */
    val isSigned: Boolean
        get() = confirmationState == ContractConfirmationState.CONFIRMED ||
            confirmationState == ContractConfirmationState.NOT_REQUIRED

    /**
     * Throws JSONException when "title" is not an object or "rows" is absent.
     */
    data class PayoutDistributionData(val title: ApiTemplate, val rows: List<ContractDetails>) {
        /**
         * Reads "title" as a JSON object for ApiTemplate. It then walks "rows" by index from 0
         * until length() and wraps each element, which must itself be an object, in
         * ContractDetails, keeping array order. An empty array gives an empty list. A row that is
         * not an object makes getJSONObject throw JSONException, so one bad row fails the whole
         * build. For example, a rows array of two objects yields a list of two ContractDetails,
         * first to last.
         */
        constructor(obj: JSONObject) : this(
            ApiTemplate(obj.getJSONObject("title")),
            obj.getJSONArray("rows").let { rows -> (0 until rows.length()).map { ContractDetails(rows.getJSONObject(it)) } }
        )
    }
}
