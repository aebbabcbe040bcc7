/*
 * Builds a ShiftDetails model for the details screen from one of two sources: an existing contract
 * fetched through ContractProvider, or an unbooked timeslot fetched through TimeslotsContract.
 * getTimeslotDetails picks the source from the TimeslotKey subtype and maps the emitted value with
 * one of two private extension converters, which fill the same fields. The clock decides which
 * payment an active contract shows, selectedGeoKeyPoints and getPlacesByCodes from
 * TimeslotsContract supply key points and tags, and the vehicle repository's cached types resolve
 * the transport type. The class keeps no state of its own between calls.
 */
package com.zenberel.delivery.ui.timeslots.details

import time.Clock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails.Payment.ApproximateAmount
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails.Payment.FinalAmount
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails.Payment.FixWithPerMinute
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import io.reactivex.Single
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.base.utils.normalize
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.shared.timeslots.TimeSlotId
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.vehicle.VehicleRepository

/**
 * The clock is read only to compare the current time with a contract's start time.
 */
class TimeslotDetailsProvider(
    private val clock: Clock,
    private val contractProvider: ContractProvider,
    private val timeslotsProviderContract: TimeslotsContract,
    private val vehicleProviderContract: VehicleRepository
) {

    /**
     * A contract key looks up by the contract id value; a geo key looks up by timeslot id and
     * passes geoKeyPointId on as the start point to match. Lookup errors reach the subscriber
     * unchanged, because map only transforms successful values.
     */
    fun getTimeslotDetails(arg: TimeslotKey): Single<ShiftDetails> = when (arg) {
        is TimeslotKey.ContractKey -> contractProvider
            .getContractById(arg.contractId.value)
            .map { it.toShiftDetails() }
        is TimeslotKey.TimeslotGeoKey -> timeslotsProviderContract
            .getTimeslot(arg.timeslotId.value)
            .map { it.toTimeslotDetails(arg.geoKeyPointId) }
    }

    /**
     * Maps a booked contract; status and payment are chosen from ContractStatus, and most other
     * fields copy across by name. In the booking, a cancelled contract is flagged as cancelled and
     * any other status as having an active contract; its arguments are positional, so their order
     * must match TimeSlotBooking's constructor.
     */
    private fun DetailedContract.toShiftDetails(): ShiftDetails = ShiftDetails(
        timeSlotId = timeSlotId,
        status = when (status) {
            // Active and Finished keep the timeSlotContractId; Cancelled carries none.
            ContractStatus.ACTIVE -> TimeslotDetails.Status.Active(timeSlotContractId)
            ContractStatus.COMPLETED -> TimeslotDetails.Status.Finished(timeSlotContractId)
            ContractStatus.CANCELED -> TimeslotDetails.Status.Cancelled()
        },
        payment = when (status) {
            // For an active contract the payment depends on whether the shift has begun: with
            // start at 12:00 and the clock at 10:00 the first branch runs, while at exactly 12:00
            // or later the estimated guarantee is shown as a non-approximate amount.
            ContractStatus.ACTIVE -> {
                when {
                    clock.now() < startedDateTime -> {
                        // Before start, a total courier payment accepted by
                        // MoneyUtils.hasTotalPayment is shown with its approximate flag; otherwise
                        // the base guarantee plus per-minute rate is shown.
                        if (MoneyUtils.hasTotalPayment(totalCourierPayment)) {
                            TimeslotDetails.Payment.ApproximateAmount(
                                total = totalCourierPayment,
                                isApproximateValue = isTotalCourierPaymentApproximate
                            )
                        } else {
                            TimeslotDetails.Payment.FixWithPerMinute(
                                amount = baseGuaranteeAmount,
                                amountPerMinute = guaranteedAmountPerMinute
                            )
                        }
                    }
                    else -> {
                        ApproximateAmount(
                            estimatedTotalGuaranteeAmount,
                            false
                        )
                    }
                }
            }
            // A completed contract shows its recorded payment as the final amount.
            ContractStatus.COMPLETED -> FinalAmount(payment)
            ContractStatus.CANCELED -> {
                when {
                    // A cancelled contract that can be booked again gets the same choice as an
                    // active one before start; one that cannot shows its recorded payment as
                    // final.
                    isBookable -> {
                        if (MoneyUtils.hasTotalPayment(totalCourierPayment)) {
                            TimeslotDetails.Payment.ApproximateAmount(
                                total = totalCourierPayment,
                                isApproximateValue = isTotalCourierPaymentApproximate
                            )
                        } else {
                            TimeslotDetails.Payment.FixWithPerMinute(
                                amount = baseGuaranteeAmount,
                                amountPerMinute = guaranteedAmountPerMinute
                            )
                        }
                    }
                    else -> FinalAmount(payment)
                }
            }
        },
        contractAbandonMethods = contractAbandonMethods,
        contractAbandonFee = contractAbandonFee,
        contractLateAbandonFee = contractLateAbandonFee,
        contractAbandonFeeApplyDateTime = abandonFeeApplyStart,
        chargeAbandonFeeAsLate = isChargeAbandonFeeAsLate,
        startDateTime = startedDateTime,
        startGeoKeyPoint = timeslotsProviderContract.selectedGeoKeyPoints.firstOrNull {
            // Prefers the matching entry from the selected key points; when none matches it wraps
            // the contract's own start point, so the result is null only when neither exists.
            it.id == startPoint?.id
        }?.let { TimeslotDetails.KeyPoint(it) }
            ?: startPoint?.let { TimeslotDetails.KeyPoint(it) },
        finishDateTime = finishedDateTime,
        finishGeoKeyPoint = timeslotsProviderContract.selectedGeoKeyPoints.firstOrNull {
            // Same lookup and fallback as the start point, applied to the finish point.
            it.id == finishPoint?.id
        }?.let { TimeslotDetails.KeyPoint(it) }
            ?: finishPoint?.let { TimeslotDetails.KeyPoint(it) },
        maxBuyoutAmount = maxAllowedBuyoutAmount,
        hasSimilarTimeslots = similarTimeSlots.isNotEmpty(),
        note = note,
        mode = timeslotMode,
        transportType = Timeslot.TransportType.fromVehicleTypeId(VehicleTypeId(vehicleTypeId.toInt()), vehicleProviderContract.getCachedTypes()),
        group = group,
        fullTariffDetails = TariffDetails.fromContract(this),
        shortTariffDetails = shortTariffDetails,
        paymentDetailRows = paymentDetailRows,
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        isBookable = isBookable,
        tags = timeslotsProviderContract.getPlacesByCodes(tagCodes),
        booking = TimeSlotBooking(
            timeSlotId.value,
            isNeedOnlyStartedGeoKeypoint,
            startedDateTime,
            finishedDateTime,
            status != ContractStatus.CANCELED,
            status == ContractStatus.CANCELED,
            contractAbandonFee,
            contractLateAbandonFee,
            timeslotMode,
            startPoint?.keyPointId,
            startPoint?.keyPointId,
            similarTimeSlots,
            timeSlotContractId
        ),
        isConfirmationEnabled = isConfirmationEnabled,
        confirmationPeriodStartBeforeContractStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndBeforeContractStartHours = confirmationPeriodEndBeforeContractStartHours,
        confirmationState = confirmationState
    )

    /**
     * Maps a timeslot without a contract: status is always Available, abandon methods and payment
     * detail rows are empty, the late-abandon flag is false, no finish key point is set, and the
     * booking has no finish point or contract id. The abandon fee apply time falls back to
     * startDateTime when contractSecondAbandonFeeDateTime is null, and the confirmation state is
     * WAITING when confirmation is enabled, otherwise NOT_REQUIRED.
     */
    private fun Timeslot.toTimeslotDetails(startGeoKeyPointId: GeoKeyPointId?): ShiftDetails = ShiftDetails(
        timeSlotId = TimeSlotId(id),
        status = TimeslotDetails.Status.Available(),
        payment = when {
            // Same rule as a contract before start, a total courier payment first, else fixed plus
            // per-minute, but both payment types are built directly from the timeslot.
            MoneyUtils.hasTotalPayment(totalCourierPayment) -> ApproximateAmount(this)
            else -> FixWithPerMinute(this)
        },
        contractAbandonMethods = emptyList(),
        contractAbandonFee = contractAbandonFee,
        contractLateAbandonFee = contractLateAbandonFee,
        contractAbandonFeeApplyDateTime = contractSecondAbandonFeeDateTime ?: startDateTime,
        chargeAbandonFeeAsLate = false,
        startDateTime = startDateTime,
        startGeoKeyPoint = timeslotsProviderContract.selectedGeoKeyPoints.firstOrNull {
            // Unlike the contract path there is no fallback: the start point stays null unless a
            // selected key point's id equals the value of startGeoKeyPointId.
            it.id == startGeoKeyPointId?.value
        }?.let { TimeslotDetails.KeyPoint(it) },
        finishDateTime = finishDateTime,
        finishGeoKeyPoint = null,
        maxBuyoutAmount = maxBuyoutAmount?.normalize(),
        hasSimilarTimeslots = similarTimeSlots.isNotEmpty(),
        note = note,
        mode = mode,
        transportType = Timeslot.TransportType.fromVehicleTypeId(VehicleTypeId(vehicleTypeId.toInt()), vehicleProviderContract.getCachedTypes()),
        group = filterGroup,
        fullTariffDetails = TariffDetails.fromTimeslot(this),
        shortTariffDetails = shortTariffTemplate,
        paymentDetailRows = emptyList(),
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        isBookable = isBookable,
        tags = timeslotsProviderContract.getPlacesByCodes(tagCodes),
        booking = TimeSlotBooking(
            id,
            isNeedOnlyStartedGeoKeypoint,
            startDateTime,
            finishDateTime,
            hasActiveContract,
            isCancelled,
            contractAbandonFee,
            contractLateAbandonFee,
            mode,
            startGeoKeyPointId,
            null,
            similarTimeSlots,
            null
        ),
        isConfirmationEnabled = isConfirmationEnabled,
        confirmationPeriodStartBeforeContractStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndBeforeContractStartHours = confirmationPeriodEndBeforeContractStartHours,
        confirmationState = if (isConfirmationEnabled)
            ContractConfirmationState.WAITING
        else
            ContractConfirmationState.NOT_REQUIRED
    )
}
