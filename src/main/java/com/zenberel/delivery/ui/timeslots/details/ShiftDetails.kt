/*
 * Read-only bundle of everything shown about one shift: its status and payment, contract abandon
 * methods, fees and the time the fee starts to apply, start and finish times with optional geo key
 * points, tariff summaries, rules, tags, booking and contract confirmation settings.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

/**
 * As a data class it gets equals, hashCode and copy over every constructor property. The key
 * points, buyout amount, note, tariff details, rules text and URL, and both confirmation hour
 * offsets are nullable and may be absent. The lists are never null but may be empty.
 */
data class ShiftDetails(
    val timeSlotId: TimeSlotId,
    val status: TimeslotDetails.Status,
    val payment: TimeslotDetails.Payment,
    val contractAbandonMethods: List<ContractEntity.AbandonMethod>,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val contractAbandonFeeApplyDateTime: DateTime,
    val chargeAbandonFeeAsLate: Boolean,
    val startDateTime: DateTime,
    val startGeoKeyPoint: TimeslotDetails.KeyPoint?,
    val finishDateTime: DateTime,
    val finishGeoKeyPoint: TimeslotDetails.KeyPoint?,
    val maxBuyoutAmount: BigDecimal?,
    val hasSimilarTimeslots: Boolean,
    val note: String?,
    val mode: TimeslotMode,
    val transportType: Timeslot.TransportType,
    val group: FilterGroup,
    val shortTariffDetails: ApiTemplate?,
    val fullTariffDetails: TariffDetails?,
    val paymentDetailRows: List<PaymentDetailRow>,
    val rulesTitle: CharSequence?,
    val rulesUrl: String?,
    val isBookable: Boolean,
    val tags: List<Tag>,
    val booking: TimeSlotBooking,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?,
    val confirmationState: ContractConfirmationState
)
