/*
 * Turns a contract DTO, its timeslot DTO and a list of order items into one ContractEntity. The
 * create factory picks each value from either the contract or the timeslot side, converts amounts
 * to BigDecimal, and maps enum names case-insensitively. Missing values get fixed defaults, and
 * missing JSON fragments become JsonNull. After construction it fills the two mutable row lists,
 * so only entities built through create carry rows. The equals, hashCode and toString methods all
 * cover the same constructor properties in declaration order, and all three leave the row lists
 * out.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.delivery.ContractDto
import app.delivery.TimeslotOrdersDto
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import java.math.BigDecimal
import org.joda.time.DateTime
import manualassign.ManualAssignOrder as Order
import ru.mibetec.model.shared.contracts.ContractConfirmationState

/**
 * Every constructor property is read-only. The JsonElement properties hold JSON fragments that are
 * never parsed here. When create builds the entity, an absent fragment is JsonNull.INSTANCE,
 * except for rawFullTariffDetails, which falls back to an empty JsonObject. Callers that test
 * isJsonNull and callers that test isJsonObject therefore see different defaults.
 */
class ContractEntity(
    val timeSlotContractId: Long,
    val timeSlotId: Long,
    val isDropOffRequired: Boolean,
    val payment: BigDecimal,
    val startedDatetime: String?,
    val rawStartPoint: JsonElement,
    val finishedDatetime: String?,
    val rawFinishPoint: JsonElement,
    val status: String,
    val group: String,
    val maxAllowedBuyoutAmount: String?,
    val contractAbandonFee: BigDecimal?,
    val contractLateAbandonFee: BigDecimal?,
    val chargeAbandonFeeAsLate: Boolean,
    val abandonFeeApplyStart: DateTime?,
    val contractAbandonMethods: List<AbandonMethod>,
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

    val rawPayoutDistributionDate: JsonElement,
    val rawPaymentDetailsRows: JsonElement,
    val rawShortTariffDetails: JsonElement,
    val rawFullTariffDetails: JsonElement,
    val rawSimilarTimeSlots: JsonElement,
    val bookable: Boolean,
    val rawTagCodes: JsonElement,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?,
    val confirmationState: ContractConfirmationState,
    val isOnlineModeEnabled: Boolean,

    val goOnlineNotificationTitle: JsonElement,

    val onlineTimeInfo: JsonElement,

    val canStartPointExecutionInAnyOrder: Boolean
) {

    // Filled by create from contract.orders after the constructor runs, and left empty when orders
    // is null. It is not part of equals, hashCode or toString, so changing it never changes
    // equality or hash.
    var paymentRows: List<OrderEntity> = emptyList()

    // Filled by create from contract.routePoints through RoutePointEntity.fromPointDto, and left
    // empty when routePoints is null. Like paymentRows, it is excluded from equals, hashCode and
    // toString.
    var payoutRows: List<RoutePointEntity> = emptyList()

    // The status property is kept as a raw String rather than this enum. The default that create
    // writes is the lowercase "active", so matching it against these constants needs a
    // case-insensitive name comparison.
    enum class Status {
        ACTIVE,

        CANCELLED,

        COMPLETED
    }

    // In create, each incoming string is matched against these names ignoring case, and strings
    // that match nothing are dropped. For example, ["fee_free", "other"] becomes [FEE_FREE].
    enum class AbandonMethod {

        FEE_FREE,


        FEE_DEFAULT,


        FEE_LATE;
    }

    // Holds the only factory shown, which is also the only path that fills paymentRows and
    // payoutRows.
    companion object {

        /**
         * Preconditions: contract.timeSlotContractId and contract.timeSlotId must be non-null. If
         * either is null, checkNotNull throws IllegalStateException with the given message, and
         * nothing is built. The orders list is mapped one to one, in the same order, through
         * Order.fromDto into manualAssignOrders. An empty list yields an empty manualAssignOrders.
         */
        fun create(
            contract: ContractDto,
            timeslot: TimeslotDto,
            orders: List<TimeslotOrdersDto.OrderItemDto>
        ): ContractEntity {
            // Defaults when a source value is null: payment, the four guarantee amounts and
            // totalCourierPayment become BigDecimal.ZERO. The abandon fees, guaranteedAmount and
            // guaranteedAmountPerMinute stay null. Status becomes "active", group "shared",
            // timeslotMode REGULAR, and the nullable flags false. The confirmationState is
            // NOT_REQUIRED when no enum name matches the string ignoring case. The
            // isNewTimeslotTariff flag is true whenever the tariff object is present, whatever it
            // contains. Both goOnlineNotificationTitle and onlineTimeInfo take the title of their
            // component.
            val contractEntity = ContractEntity(
                timeSlotContractId = checkNotNull(contract.timeSlotContractId) { "field 'timeSlotContractId' should exist" },
                timeSlotId = checkNotNull(contract.timeSlotId) { "field 'timeSlotId' should exist" },
                isDropOffRequired = contract.isDropOffRequired,
                payment = contract.payment?.toBigDecimal() ?: BigDecimal.ZERO,
                startedDatetime = contract.startedDatetime,
                rawStartPoint = contract.rawStartPoint,
                finishedDatetime = contract.finishedDatetime,
                rawFinishPoint = contract.rawFinishPoint,
                status = contract.status ?: "active",
                group = timeslot.group ?: "shared",
                maxAllowedBuyoutAmount = timeslot.maxAllowedBuyoutAmount,
                contractAbandonFee = contract.contractAbandonFee?.toBigDecimal(),
                contractLateAbandonFee = contract.contractLateAbandonFee?.toBigDecimal(),
                chargeAbandonFeeAsLate = contract.chargeAbandonFeeAsLate ?: false,
                abandonFeeApplyStart = timeslot.abandonFeeApplyStart?.let { DateTime(it) },
                contractAbandonMethods = contract.abandonMethods?.mapNotNull { foreachMethod ->
                    AbandonMethod.values().find { value -> value.name.equals(foreachMethod, ignoreCase = true) }
                } ?: emptyList(),
                baseGuaranteeAmount = contract.baseGuaranteeAmount?.toBigDecimal() ?: BigDecimal.ZERO,
                estimatedPerMinuteGuaranteeAmount = contract.estimatedPerMinuteGuaranteeAmount?.toBigDecimal() ?: BigDecimal.ZERO,
                estimatedTotalGuaranteeAmount = contract.estimatedTotalGuaranteeAmount?.toBigDecimal() ?: BigDecimal.ZERO,
                passedPerMinuteGuaranteeAmount = contract.passedPerMinuteGuaranteeAmount?.toBigDecimal() ?: BigDecimal.ZERO,
                rulesTitle = timeslot.rulesTitle,
                rulesUrl = timeslot.rulesUrl,
                note = timeslot.note,
                vehicleTypeId = timeslot.vehicleTypeId,
                emptyRouteTitle = timeslot.emptyRouteTitle,
                emptyRouteSubtitle = timeslot.emptyRouteSubtitle,
                emptyRouteDescription = timeslot.emptyRouteDescription,
                timeslotMode = timeslot.timeslotMode ?: TimeslotMode.REGULAR,
                isCompositePaymentEnabled = contract.isCompositePaymentEnabled ?: false,
                guaranteedAmount = timeslot.guaranteedAmount?.toBigDecimal(),
                guaranteedAmountPerMinute = timeslot.guaranteedAmountPerMinute?.toBigDecimal(),
                manualAssignOrders = orders.map { Order.fromDto(it) },
                startPointArrivalInfo = contract.startPoint?.let { StartPointArrivalInfo(it) },
                isReturnToStartPointSupposed = timeslot.isReturnToStartPointSupposed,
                isManualOrdersSelectionAllowed = timeslot.isManualOrdersSelectionAllowed,
                isNewTimeslotTariff = timeslot.newTimeslotTariff != null,
                totalCourierPayment = timeslot.totalCourierPayment?.toBigDecimal() ?: BigDecimal.ZERO,
                isTotalCourierPaymentApproximate = timeslot.isTotalCourierPaymentApproximate,
                rawPayoutDistributionDate = contract.components?.payoutDistributionData ?: JsonNull.INSTANCE,
                rawPaymentDetailsRows = contract.components?.paymentDetailsRows ?: JsonNull.INSTANCE,
                rawShortTariffDetails = timeslot.tariffDetails?.shortTariffDetails ?: JsonNull.INSTANCE,
                rawFullTariffDetails = timeslot.tariffDetails?.fullTariffDetails ?: JsonObject(),
                rawSimilarTimeSlots = timeslot.similarTimeSlots,
                bookable = timeslot.isBookable,
                rawTagCodes = timeslot.tagCodes,
                isNeedOnlyStartedGeoKeypoint = timeslot.isNeedOnlyStartedGeoKeypoint,
                isConfirmationEnabled = timeslot.isConfirmationEnabled ?: false,
                confirmationPeriodStartBeforeContractStartHours = timeslot.confirmationPeriodStart,
                confirmationPeriodEndBeforeContractStartHours = timeslot.confirmationPeriodEnd,
                confirmationState = ContractConfirmationState.values().find { state -> state.name.equals(contract.confirmationState, ignoreCase = true) }
                    ?: ContractConfirmationState.NOT_REQUIRED,
                isOnlineModeEnabled = contract.isOnlineModeEnabled ?: false,
                goOnlineNotificationTitle = contract.components?.goOnlineNotification?.title ?: JsonNull.INSTANCE,
                onlineTimeInfo = contract.components?.onlineTime?.title ?: JsonNull.INSTANCE,
                canStartPointExecutionInAnyOrder = contract.canStartPointExecutionInAnyOrder ?: false
            )

            // This assignment runs after the constructor because the rows are not constructor
            // parameters. An entity built by calling the constructor directly keeps empty rows.
            contractEntity.paymentRows = contract.orders?.map { OrderEntity.fromDto(it) } ?: emptyList()
            // Done before the return, so every caller of create receives both row lists already
            // filled.
            contractEntity.payoutRows = contract.routePoints?.map { RoutePointEntity.fromPointDto(it) } ?: emptyList()
            return contractEntity
        }
    }

    // Compares every constructor property and ignores paymentRows and payoutRows. Two entities
    // that differ only in their rows are therefore equal. BigDecimal equality is scale-sensitive,
    // so a payment of 1.0 and one of 1.00 make two entities unequal.
    override fun equals(other: Any?): Boolean {
        // An identity check that returns early before any field is compared.
        if (this === other) return true
        // Because the class is final, this check accepts only ContractEntity instances, which
        // keeps equals symmetric.
        if (other !is ContractEntity) return false

        // The two Long ids are compared first. Entities for different contracts are rejected here
        // before the costlier BigDecimal, list and JSON comparisons run.
        if (timeSlotContractId != other.timeSlotContractId) return false
        if (timeSlotId != other.timeSlotId) return false
        if (isDropOffRequired != other.isDropOffRequired) return false
        if (payment != other.payment) return false
        if (startedDatetime != other.startedDatetime) return false
        if (rawStartPoint != other.rawStartPoint) return false
        if (finishedDatetime != other.finishedDatetime) return false
        if (rawFinishPoint != other.rawFinishPoint) return false
        if (status != other.status) return false
        if (group != other.group) return false
        if (maxAllowedBuyoutAmount != other.maxAllowedBuyoutAmount) return false
        if (contractAbandonFee != other.contractAbandonFee) return false
        if (contractLateAbandonFee != other.contractLateAbandonFee) return false
        if (chargeAbandonFeeAsLate != other.chargeAbandonFeeAsLate) return false
        if (abandonFeeApplyStart != other.abandonFeeApplyStart) return false
        // List equality depends on order, so [FEE_FREE, FEE_LATE] does not equal [FEE_LATE,
        // FEE_FREE], even though both lists hold the same methods.
        if (contractAbandonMethods != other.contractAbandonMethods) return false
        if (baseGuaranteeAmount != other.baseGuaranteeAmount) return false
        if (estimatedPerMinuteGuaranteeAmount != other.estimatedPerMinuteGuaranteeAmount) return false
        if (estimatedTotalGuaranteeAmount != other.estimatedTotalGuaranteeAmount) return false
        if (passedPerMinuteGuaranteeAmount != other.passedPerMinuteGuaranteeAmount) return false
        if (rulesTitle != other.rulesTitle) return false
        if (rulesUrl != other.rulesUrl) return false
        if (note != other.note) return false
        if (vehicleTypeId != other.vehicleTypeId) return false
        if (emptyRouteTitle != other.emptyRouteTitle) return false
        if (emptyRouteSubtitle != other.emptyRouteSubtitle) return false
        if (emptyRouteDescription != other.emptyRouteDescription) return false
        if (timeslotMode != other.timeslotMode) return false
        if (isCompositePaymentEnabled != other.isCompositePaymentEnabled) return false

        if (guaranteedAmount != other.guaranteedAmount) return false
        if (guaranteedAmountPerMinute != other.guaranteedAmountPerMinute) return false

        // The result for this list depends on the element type's own equals, compared element by
        // element in order.
        if (manualAssignOrders != other.manualAssignOrders) return false

        // Null equals null here. Otherwise the result depends on the equals of
        // StartPointArrivalInfo.
        if (startPointArrivalInfo != other.startPointArrivalInfo) return false
        if (isReturnToStartPointSupposed != other.isReturnToStartPointSupposed) return false
        if (isManualOrdersSelectionAllowed != other.isManualOrdersSelectionAllowed) return false

        if (isNewTimeslotTariff != other.isNewTimeslotTariff) return false
        if (totalCourierPayment != other.totalCourierPayment) return false
        if (isTotalCourierPaymentApproximate != other.isTotalCourierPaymentApproximate) return false

        // Gson compares JsonElement values by structure, so two separately parsed but identical
        // fragments are equal.
        if (rawPayoutDistributionDate != other.rawPayoutDistributionDate) return false
        if (rawPaymentDetailsRows != other.rawPaymentDetailsRows) return false
        if (rawShortTariffDetails != other.rawShortTariffDetails) return false
        // An empty JsonObject and JsonNull are not equal. An entity with absent tariff details
        // therefore differs from one whose fullTariffDetails arrived as an explicit JSON null.
        if (rawFullTariffDetails != other.rawFullTariffDetails) return false
        if (rawSimilarTimeSlots != other.rawSimilarTimeSlots) return false
        if (bookable != other.bookable) return false
        if (rawTagCodes != other.rawTagCodes) return false
        if (isNeedOnlyStartedGeoKeypoint != other.isNeedOnlyStartedGeoKeypoint) return false
        if (isConfirmationEnabled != other.isConfirmationEnabled) return false
        if (confirmationPeriodStartBeforeContractStartHours != other.confirmationPeriodStartBeforeContractStartHours) return false
        if (confirmationPeriodEndBeforeContractStartHours != other.confirmationPeriodEndBeforeContractStartHours) return false
        if (confirmationState != other.confirmationState) return false
        if (isOnlineModeEnabled != other.isOnlineModeEnabled) return false

        if (goOnlineNotificationTitle != other.goOnlineNotificationTitle) return false

        if (onlineTimeInfo != other.onlineTimeInfo) return false

        if (canStartPointExecutionInAnyOrder != other.canStartPointExecutionInAnyOrder) return false

        // This point is reached only when every constructor property matched.
        return true
    }

    // Boolean fields contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Mixes the same properties as equals, in the same order, with the multiplier 31, and
        // leaves the rows out, so equal entities always hash equally. Example: with
        // timeSlotContractId 5, timeSlotId 7 and isDropOffRequired true, the value goes 5, then
        // 31*5+7 = 162, then 31*162+1 = 5023.
        var result: Int = timeSlotContractId.hashCode()
        result = 31 * result + timeSlotId.hashCode()
        result = 31 * result + (if (isDropOffRequired) 1 else 0)
        // BigDecimal hashes depend on scale, which matches the scale-sensitive equals.
        result = 31 * result + payment.hashCode()
        // A null nullable property contributes 0, so null and a value whose hash is 0 collide.
        // This is allowed for hashing.
        result = 31 * result + (startedDatetime?.hashCode() ?: 0)
        result = 31 * result + rawStartPoint.hashCode()
        result = 31 * result + (finishedDatetime?.hashCode() ?: 0)
        result = 31 * result + rawFinishPoint.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + (maxAllowedBuyoutAmount?.hashCode() ?: 0)
        result = 31 * result + (contractAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (contractLateAbandonFee?.hashCode() ?: 0)
        result = 31 * result + (if (chargeAbandonFeeAsLate) 1 else 0)
        result = 31 * result + (abandonFeeApplyStart?.hashCode() ?: 0)
        // A list hash depends on the order of its elements, which keeps it consistent with the
        // order-sensitive list equality in equals.
        result = 31 * result + contractAbandonMethods.hashCode()
        result = 31 * result + baseGuaranteeAmount.hashCode()
        result = 31 * result + estimatedPerMinuteGuaranteeAmount.hashCode()
        result = 31 * result + estimatedTotalGuaranteeAmount.hashCode()
        result = 31 * result + passedPerMinuteGuaranteeAmount.hashCode()
        result = 31 * result + (rulesTitle?.hashCode() ?: 0)
        result = 31 * result + (rulesUrl?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + vehicleTypeId.hashCode()
        result = 31 * result + (emptyRouteTitle?.hashCode() ?: 0)
        result = 31 * result + (emptyRouteSubtitle?.hashCode() ?: 0)
        result = 31 * result + (emptyRouteDescription?.hashCode() ?: 0)
        result = 31 * result + timeslotMode.hashCode()
        result = 31 * result + (if (isCompositePaymentEnabled) 1 else 0)
        result = 31 * result + (guaranteedAmount?.hashCode() ?: 0)
        result = 31 * result + (guaranteedAmountPerMinute?.hashCode() ?: 0)
        result = 31 * result + manualAssignOrders.hashCode()
        result = 31 * result + (startPointArrivalInfo?.hashCode() ?: 0)
        result = 31 * result + (if (isReturnToStartPointSupposed) 1 else 0)
        result = 31 * result + (if (isManualOrdersSelectionAllowed) 1 else 0)
        result = 31 * result + (if (isNewTimeslotTariff) 1 else 0)
        result = 31 * result + totalCourierPayment.hashCode()
        result = 31 * result + (if (isTotalCourierPaymentApproximate) 1 else 0)
        // A JsonNull fragment hashes to a fixed value, so entities with many absent fragments
        // still hash consistently.
        result = 31 * result + rawPayoutDistributionDate.hashCode()
        result = 31 * result + rawPaymentDetailsRows.hashCode()
        result = 31 * result + rawShortTariffDetails.hashCode()
        result = 31 * result + rawFullTariffDetails.hashCode()
        result = 31 * result + rawSimilarTimeSlots.hashCode()
        result = 31 * result + (if (bookable) 1 else 0)
        result = 31 * result + rawTagCodes.hashCode()
        result = 31 * result + (if (isNeedOnlyStartedGeoKeypoint) 1 else 0)
        result = 31 * result + (if (isConfirmationEnabled) 1 else 0)
        result = 31 * result + (confirmationPeriodStartBeforeContractStartHours?.hashCode() ?: 0)
        result = 31 * result + (confirmationPeriodEndBeforeContractStartHours?.hashCode() ?: 0)
        result = 31 * result + confirmationState.hashCode()
        result = 31 * result + (if (isOnlineModeEnabled) 1 else 0)
        result = 31 * result + goOnlineNotificationTitle.hashCode()
        result = 31 * result + onlineTimeInfo.hashCode()
        result = 31 * result + (if (canStartPointExecutionInAnyOrder) 1 else 0)
        // Int arithmetic wraps silently on overflow, which is expected for this accumulation.
        return result
    }

    // Prints the constructor properties in declaration order and leaves out paymentRows and
    // payoutRows. JsonElement values appear as serialized JSON text, and a null nullable property
    // prints as "null".
    override fun toString(): String {
        return "ContractEntity(" +
                "timeSlotContractId=$timeSlotContractId, " +
                "timeSlotId=$timeSlotId, " +
                "isDropOffRequired=$isDropOffRequired, " +
                "payment=$payment, " +
                "startedDatetime=$startedDatetime, " +
                "rawStartPoint=$rawStartPoint, " +
                "finishedDatetime=$finishedDatetime, " +
                "rawFinishPoint=$rawFinishPoint, " +
                "status=$status, " +
                "group=$group, " +
                "maxAllowedBuyoutAmount=$maxAllowedBuyoutAmount, " +
                "contractAbandonFee=$contractAbandonFee, " +
                "contractLateAbandonFee=$contractLateAbandonFee, " +
                "chargeAbandonFeeAsLate=$chargeAbandonFeeAsLate, " +
                "abandonFeeApplyStart=$abandonFeeApplyStart, " +
                "contractAbandonMethods=$contractAbandonMethods, " +
                "baseGuaranteeAmount=$baseGuaranteeAmount, " +
                "estimatedPerMinuteGuaranteeAmount=$estimatedPerMinuteGuaranteeAmount, " +
                "estimatedTotalGuaranteeAmount=$estimatedTotalGuaranteeAmount, " +
                "passedPerMinuteGuaranteeAmount=$passedPerMinuteGuaranteeAmount, " +
                "rulesTitle=$rulesTitle, " +
                "rulesUrl=$rulesUrl, " +
                "note=$note, " +
                "vehicleTypeId=$vehicleTypeId, " +
                "emptyRouteTitle=$emptyRouteTitle, " +
                "emptyRouteSubtitle=$emptyRouteSubtitle, " +
                "emptyRouteDescription=$emptyRouteDescription, " +
                "timeslotMode=$timeslotMode, " +
                "isCompositePaymentEnabled=$isCompositePaymentEnabled, " +
                "guaranteedAmount=$guaranteedAmount, " +
                "guaranteedAmountPerMinute=$guaranteedAmountPerMinute, " +
                "manualAssignOrders=$manualAssignOrders, " +
                "startPointArrivalInfo=$startPointArrivalInfo, " +
                "isReturnToStartPointSupposed=$isReturnToStartPointSupposed, " +
                "isManualOrdersSelectionAllowed=$isManualOrdersSelectionAllowed, " +
                "isNewTimeslotTariff=$isNewTimeslotTariff, " +
                "totalCourierPayment=$totalCourierPayment, " +
                "isTotalCourierPaymentApproximate=$isTotalCourierPaymentApproximate, " +
                "rawPayoutDistributionDate=$rawPayoutDistributionDate, " +
                "rawPaymentDetailsRows=$rawPaymentDetailsRows, " +
                "rawShortTariffDetails=$rawShortTariffDetails, " +
                "rawFullTariffDetails=$rawFullTariffDetails, " +
                "rawSimilarTimeSlots=$rawSimilarTimeSlots, " +
                "bookable=$bookable, " +
                "rawTagCodes=$rawTagCodes, " +
                "isNeedOnlyStartedGeoKeypoint=$isNeedOnlyStartedGeoKeypoint, " +
                "isConfirmationEnabled=$isConfirmationEnabled, " +
                "confirmationPeriodStartBeforeContractStartHours=$confirmationPeriodStartBeforeContractStartHours, " +
                "confirmationPeriodEndBeforeContractStartHours=$confirmationPeriodEndBeforeContractStartHours, " +
                "confirmationState=$confirmationState, " +
                "isOnlineModeEnabled=$isOnlineModeEnabled, " +
                "goOnlineNotificationTitle=$goOnlineNotificationTitle, " +
                "onlineTimeInfo=$onlineTimeInfo, " +
                "canStartPointExecutionInAnyOrder=$canStartPointExecutionInAnyOrder" +
                ")"
    }
}
