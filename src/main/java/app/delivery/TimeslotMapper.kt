/*
 * Converts a TimeslotDto into the domain Timeslot. Date strings go through Joda DateTime.parse,
 * decimal strings become BigDecimal, Gson JSON elements become lists or ApiTemplate objects, and
 * absent values get defaults. Arguments are passed by position, so their order must match the
 * Timeslot constructor exactly.
 */
package app.delivery

import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode

import java.math.BigDecimal

import org.joda.time.DateTime
import org.json.JSONObject

import ru.mibetec.base.model.templates.local.ApiTemplate

/**
 * Throws IllegalStateException through error() when id, startDateTime or finishDateTime is null. A
 * date string that is present but malformed fails inside DateTime.parse instead.
 */
fun TimeslotDto.toTimeslot(): Timeslot {
    // The three fees and totalCourierPayment fall back to BigDecimal.ZERO, so "150.50" becomes
    // 150.50 and null becomes 0, while the other amounts stay null. visitingCenterTimeslotStatus
    // is reduced to whether it is present. Each similar timeslot is turned back into a string and
    // reparsed as an org.json JSONObject. A non-array field yields an empty list, but a tag
    // element that is not a primitive, or a full-tariff element that is not an object, throws.
    return Timeslot(
        id ?: error("field 'id' should exist"),
        startDateTime?.let(DateTime::parse) ?: error("field 'startDateTime' should exist"),
        finishDateTime?.let(DateTime::parse) ?: error("field 'finishDateTime' should exist"),
        payHourlyWage?.let(::BigDecimal),
        payGuaranteedIncome?.let(::BigDecimal),
        payForOrdersAndOvertimeTotal?.let(::BigDecimal),
        areOrdersFromDistributor,
        arePersonalOrdersAvailable,
        isStickyOrderAvailable,
        contractAbandonFee?.let(::BigDecimal) ?: BigDecimal.ZERO,
        contractSecondAbandonFeeDateTime?.let(DateTime::parse),
        contractLateAbandonFee?.let(::BigDecimal) ?: BigDecimal.ZERO,
        hasActiveContract,
        contractScheduleKey,
        false,
        mode ?: TimeslotMode.REGULAR,
        courierGroupId,
        additionalTimeslot,
        if (similarTimeSlots.isJsonArray) similarTimeSlots.asJsonArray.map { SimilarTimeslot(JSONObject(it.toString())) } else emptyList(),
        filtersGroup?.let(FilterGroup.Companion::fromString) ?: FilterGroup.SHARED,
        additionalTimeslotIds ?: emptyList(),
        arePersonalOrdersExist,
        revision,
        components?.rawShortTariffDetails?.takeIf { it.isJsonObject }?.let { ApiTemplate(it.asJsonObject) },
        components?.rawFullTariffDetails?.takeIf { it.isJsonArray }?.let { details -> details.asJsonArray.map { ApiTemplate(it.asJsonObject) } }
                ?: emptyList(),
        totalCourierPayment?.let(::BigDecimal) ?: BigDecimal.ZERO,
        isGuaranteedTimeslot,
        visitingCenterTimeslotStatus != null,
        timeOnRoute,
        timeOffRoute,
        canGetDrivingLicenseScan,
        if (rawTagCodes.isJsonArray) rawTagCodes.asJsonArray.map { it.asString } else emptyList(),
        needsProfileVerificationDueToReservedTimeslot ?: false,
        timeslotDurationHour,
        outsideRouteTimeInHours,
        vehicleTypeId,
        maxAllowedBuyoutAmount?.let(::BigDecimal),
        guaranteedAmount?.let(::BigDecimal),
        guaranteedAmountPerMinute?.let(::BigDecimal),
        isTotalCourierPaymentApproximate,
        rulesTitle,
        rulesUrl,
        note,
        isBookable,
        isNeedOnlyStartedGeoKeypoint,
        isConfirmationEnabled ?: false,
        confirmationPeriodStart,
        confirmationPeriodEnd
    )
}
