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
import ru.mibetec.base.utils.normalize
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.vehicle.VehicleRepository

class TimeslotDetailsProvider(
    private val clock: Clock,
    private val contractProvider: ContractProvider,
    private val timeslotsProviderContract: TimeslotsContract,
    private val vehicleProviderContract: VehicleRepository
) {

    /**
     * Contract keys load an existing contract, and geo keys load a timeslot. For a timeslot, the
     * start point comes from the key's geoKeyPointId.
     */
    fun getTimeslotDetails(arg: TimeslotKey): Single<ShiftDetails> = when (arg) {
        is TimeslotKey.ContractKey -> contractProvider
            .getContractById(arg.contractId)
            .map { it.toShiftDetails() }
        is TimeslotKey.TimeslotGeoKey -> timeslotsProviderContract
            .getTimeslot(arg.timeslotId)
            .map { it.toTimeslotDetails(arg.geoKeyPointId) }
    }

    private fun DetailedContract.toShiftDetails(): ShiftDetails = ShiftDetails(
        id = timeSlotId,
        status = when (status) {
            ContractStatus.ACTIVE -> TimeslotDetails.Status.Active(contractId)
            ContractStatus.COMPLETED -> TimeslotDetails.Status.Finished(contractId)
            ContractStatus.CANCELED -> TimeslotDetails.Status.Cancelled()
        },
        payment = when (status) {
            ContractStatus.ACTIVE -> {
                when {
                    // Before the shift starts, the quoted terms are shown: either an approximate
                    // total or a base amount plus a per-minute rate.
                    clock.localDateTime() < startedDatetime -> {
                        if (isApproximateAmount) {
                            TimeslotDetails.Payment.ApproximateAmount(
                                amount = totalCourierPayment,
                                needToConfirm = isTotalCourierPaymentApproximate
                            )
                        } else {
                            TimeslotDetails.Payment.FixWithPerMinute(
                                baseAmount = baseGuaranteeAmount,
                                amountPerMinute = guaranteedAmountPerMinute
                            )
                        }
                    }
                    else -> {
                        // Once the start time has passed, the estimated total guarantee is shown
                        // and never asks for confirmation.
                        ApproximateAmount(
                            estimatedTotalGuaranteeAmount,
                            false
                        )
                    }
                }
            }
            ContractStatus.COMPLETED -> FinalAmount(finalAmount)
            ContractStatus.CANCELED -> {
                when {
                    // A cancelled contract that can still be booked shows the same quote as an
                    // upcoming one; otherwise it shows the settled final amount.
                    isBookable -> {
                        if (isApproximateAmount) {
                            TimeslotDetails.Payment.ApproximateAmount(
                                amount = totalCourierPayment,
                                needToConfirm = isTotalCourierPaymentApproximate
                            )
                        } else {
                            TimeslotDetails.Payment.FixWithPerMinute(
                                baseAmount = baseGuaranteeAmount,
                                amountPerMinute = guaranteedAmountPerMinute
                            )
                        }
                    }
                    else -> FinalAmount(finalAmount)
                }
            }
        },
        abandonMethods = abandonMethods,
        abandonFee = abandonFee,
        lateAbandonFee = lateAbandonFee,
        abandonDate = abandonFeeApplyDateTime,
        isLate = isChargeAbandonFeeAsLate,
        startedDatetime = startedDatetime,
        startPoint = timeslotsProviderContract.selectedGeoKeyPoints.firstOrNull {
            // Prefers the matching entry among the selected geo key points and falls back to the
            // contract's own point. The result is null only when the contract has no point.
            it.id == startPoint?.id
        }?.let { TimeslotDetails.KeyPoint(it) }
            ?: startPoint?.let { TimeslotDetails.KeyPoint(it) },
        finishedDatetime = finishedDatetime,
        finishPoint = timeslotsProviderContract.selectedGeoKeyPoints.firstOrNull {
            it.id == finishPoint?.id
        }?.let { TimeslotDetails.KeyPoint(it) }
            ?: finishPoint?.let { TimeslotDetails.KeyPoint(it) },
        maxBuyoutAmount = maxBuyoutAmount,
        isMulti = similarTimeSlots.isNotEmpty(),
        minOrdersCount = note,
        mode = mode,
        transportType = Timeslot.TransportType.fromVehicleType(vehicleTypeId, vehicleProviderContract.getCachedTypes()),
        filterGroup = filterGroup,
        tariffDetails = TariffDetails.Factory.fromContract(this),
        shortTariffTemplate = shortTariffTemplate,
        paymentDetails = paymentDetailRows,
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        isBookable = isBookable,
        places = timeslotsProviderContract.getPlacesByCodes(tagCodes),
        booking = TimeSlotBooking(
            timeSlotId,
            isExclusive,
            startedDatetime,
            finishedDatetime,
            status != ContractStatus.CANCELED,
            status == ContractStatus.CANCELED,
            abandonFee,
            lateAbandonFee,
            mode,
            startPoint?.keyPointId,
            startPoint?.keyPointId,
            similarTimeSlots,
            contractId
        ),
        isConfirmationRequired = isConfirmationEnabled,
        confirmationPeriodStartBeforeContractStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndBeforeContractStartHours = confirmationPeriodEndBeforeContractStartHours,
        confirmationState = confirmationState
    )

    /**
     * A plain timeslot always maps to Available status with no abandon methods, no payment
     * details, no finish point and isLate false. The abandon date falls back to the start time,
     * and confirmation starts as WAITING when enabled, otherwise NOT_REQUIRED.
     */
    private fun Timeslot.toTimeslotDetails(startGeoKeyPointId: GeoKeyPointId?): ShiftDetails = ShiftDetails(
        id = id,
        status = TimeslotDetails.Status.Available(),
        payment = when {
            // The flag picks which of the two payment shapes is built from this timeslot.
            isApproximateAmount -> ApproximateAmount(this)
            else -> FixWithPerMinute(this)
        },
        abandonMethods = emptyList(),
        abandonFee = abandonFee,
        lateAbandonFee = lateAbandonFee,
        abandonDate = abandonFeeApplyDateTime ?: startedDatetime,
        isLate = false,
        startedDatetime = startedDatetime,
        startPoint = timeslotsProviderContract.selectedGeoKeyPoints.firstOrNull {
            // Null when the key has no point or the point is not among the selected ones. Unlike
            // contracts, there is no fallback here.
            it.id == startGeoKeyPointId?.value
        }?.let { TimeslotDetails.KeyPoint(it) },
        finishedDatetime = finishedDatetime,
        finishPoint = null,
        maxBuyoutAmount = maxBuyoutAmount?.normalize(),
        isMulti = similarTimeSlots.isNotEmpty(),
        minOrdersCount = note,
        mode = mode,
        transportType = Timeslot.TransportType.fromTimeslot(this, vehicleProviderContract.getCachedTypes()),
        filterGroup = filterGroup,
        tariffDetails = TariffDetails.Factory.fromTimeslot(this),
        shortTariffTemplate = shortTariffTemplate,
        paymentDetails = emptyList(),
        rulesTitle = rulesTitle,
        rulesUrl = rulesUrl,
        isBookable = isBookable,
        places = timeslotsProviderContract.getPlacesByCodes(tagCodes),
        booking = TimeSlotBooking(
            id,
            isExclusive,
            startedDatetime,
            finishedDatetime,
            isBooked,
            isCancelled,
            abandonFee,
            lateAbandonFee,
            mode,
            startGeoKeyPointId,
            null,
            similarTimeSlots,
            null
        ),
        isConfirmationRequired = isConfirmationEnabled,
        confirmationPeriodStartBeforeContractStartHours = confirmationPeriodStartBeforeContractStartHours,
        confirmationPeriodEndBeforeContractStartHours = confirmationPeriodEndBeforeContractStartHours,
        confirmationState = if (isConfirmationEnabled)
            ContractConfirmationState.WAITING
        else
            ContractConfirmationState.NOT_REQUIRED
    )
}
