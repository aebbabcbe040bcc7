/*
 * Converts a ContractEntity into a DetailedContract. It wraps the ids in ContractId and TimeSlotId
 * and parses the date strings with Joda's DateTime.parse. It also turns the raw Gson JsonElement
 * fields into domain objects. The start and finish dates and the status are required: a missing
 * date, or a status that ContractStatus.fromName maps to null, throws IllegalStateException
 * through error(). Optional money fields fall back to BigDecimal.ZERO. Each raw JSON field has its
 * shape checked first and becomes null or an empty list when it is not the object or array
 * expected.
 */
package com.zenberel.delivery.model.contract.model.entity

import com.google.gson.JsonElement
import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import contracts.ContractId
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

fun ContractEntity.toDetailedContract(): DetailedContract {
    // Point.fromJson takes an org.json object, so the Gson element is written out as text and
    // parsed again. JSON null, primitives and arrays give null.
    fun parsePoint(element: JsonElement): Point? {
        return if (element.isJsonObject) {
            Point.fromJson(JSONObject(element.toString()))
        } else {
            null
        }
    }

    // Kept as a local function because it runs twice: once for startedDateTime, and again for
    // abandonFeeApplyStart when that field is null. In that case the fee start falls back to the
    // contract start.
    fun ContractEntity.parseStartedDatetime(): DateTime {
        return startedDatetime?.let { DateTime.parse(it) }
            ?: error("field 'startedDatetime' should exist in contract")
    }

    // Named arguments are evaluated in the order written. A missing startedDatetime therefore
    // throws before finishedDatetime or the status is examined, and a bad finish date throws
    // before the status check.
    return DetailedContract(
        timeSlotContractId = ContractId(timeSlotContractId),
        timeSlotId = TimeSlotId(timeSlotId),
        isDropOffRequired = isDropOffRequired,
        payment = payment,
        startedDateTime = parseStartedDatetime(),
        startPoint = parsePoint(rawStartPoint),
        finishedDateTime = finishedDatetime?.let { DateTime.parse(it) }
            ?: error("field 'finishedDatetime' should exist in contract"),
        finishPoint = parsePoint(rawFinishPoint),
        status = ContractStatus.fromName(status)
            ?: error("status '$status'in Contract#$timeSlotContractId can't be handled"),
        group = FilterGroup.fromString(group),
        maxAllowedBuyoutAmount = maxAllowedBuyoutAmount?.toBigDecimal()
            ?: BigDecimal.ZERO,
        contractAbandonMethods = contractAbandonMethods,
        contractAbandonFee = contractAbandonFee ?: BigDecimal.ZERO,
        contractLateAbandonFee = contractLateAbandonFee ?: BigDecimal.ZERO,
        isChargeAbandonFeeAsLate = chargeAbandonFeeAsLate,
        abandonFeeApplyStart = abandonFeeApplyStart ?: parseStartedDatetime(),
        baseGuaranteeAmount = baseGuaranteeAmount,
        estimatedPerMinuteGuaranteeAmount = estimatedPerMinuteGuaranteeAmount,
        estimatedTotalGuaranteeAmount = estimatedTotalGuaranteeAmount,
        passedPerMinuteGuaranteeAmount = passedPerMinuteGuaranteeAmount,
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        note = note,
        vehicleTypeId = vehicleTypeId,
        emptyRouteTitle = emptyRouteTitle,
        emptyRouteSubtitle = emptyRouteSubtitle,
        emptyRouteDescription = emptyRouteDescription,
        timeslotMode = timeslotMode,
        isCompositePaymentEnabled = isCompositePaymentEnabled,
        guaranteedAmount = guaranteedAmount,
        guaranteedAmountPerMinute = guaranteedAmountPerMinute,
        manualAssignOrders = manualAssignOrders,
        startPointArrivalInfo = startPointArrivalInfo,
        isReturnToStartPointSupposed = isReturnToStartPointSupposed,
        isManualOrdersSelectionAllowed = isManualOrdersSelectionAllowed,
        isNewTimeslotTariff = isNewTimeslotTariff,
        totalCourierPayment = totalCourierPayment,
        isTotalCourierPaymentApproximate = isTotalCourierPaymentApproximate,
        paymentRows = paymentRows,
        payoutRows = payoutRows,
        payoutDistributionData = if (rawPayoutDistributionDate.isJsonObject) {
            // PayoutDistributionData is built from org.json, so the Gson object makes a text round
            // trip. Any other shape, including JSON null, gives null rather than an error.
            DetailedContract.PayoutDistributionData(
                JSONObject(
                    rawPayoutDistributionDate.toString()
                )
            )
        } else null,
        paymentDetailRows = if (rawPaymentDetailsRows.isJsonArray) {
            // Every array entry must itself be an object, because Gson's asJsonObject throws
            // IllegalStateException on a primitive, array or null entry. A non-array field gives
            // an empty list.
            rawPaymentDetailsRows.asJsonArray.map {
                PaymentDetailRow(
                    json = it.asJsonObject
                )
            }
        } else emptyList(),
        shortTariffDetails = if (rawShortTariffDetails.isJsonObject) {
            // Here the Gson object goes straight to ApiTemplate, unlike the two notification
            // templates further down, which first convert to org.json.
            ApiTemplate(rawShortTariffDetails.asJsonObject)
        } else null,
        fullTariffDetails = if (rawFullTariffDetails.isJsonArray) {
            rawFullTariffDetails.asJsonArray.map {
                ApiTemplate(
                    it.asJsonObject
                )
            }
        } else emptyList(),
        similarTimeSlots = if (rawSimilarTimeSlots.isJsonArray) {
            // SimilarTimeslot is parsed from org.json, so each element is written out as text. An
            // entry that is not an object makes the JSONObject constructor throw JSONException.
            rawSimilarTimeSlots.asJsonArray.map {
                SimilarTimeslot(JSONObject(it.toString()))
            }
        } else emptyList(),
        isBookable = bookable,
        tagCodes = if (rawTagCodes.isJsonArray) {
            // asString turns primitive entries into text, so ["a", 5] becomes ["a", "5"]. A nested
            // object entry makes Gson throw.
            rawTagCodes.asJsonArray.map {
                it.asString
            }
        } else emptyList(),
        isNeedOnlyStartedGeoKeypoint = isNeedOnlyStartedGeoKeypoint,
        isConfirmationEnabled = isConfirmationEnabled,
        confirmationPeriodStartBeforeContractStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndBeforeContractStartHours = confirmationPeriodEndBeforeContractStartHours,
        confirmationState = confirmationState,
        isOnlineModeEnabled = isOnlineModeEnabled,
        goOnlineNotificationTitle = if (goOnlineNotificationTitle.isJsonObject) {
            // Both this template and onlineTimeInfo below go through asJsonObject and then an
            // org.json copy. Each yields null when its field is not a JSON object.
            ApiTemplate(JSONObject(goOnlineNotificationTitle.asJsonObject.toString()))
        } else null,
        onlineTimeInfo = if (onlineTimeInfo.isJsonObject) {
            ApiTemplate(JSONObject(onlineTimeInfo.asJsonObject.toString()))
        } else null,
        canStartPointExecutionInAnyOrder = canStartPointExecutionInAnyOrder
    )
}
