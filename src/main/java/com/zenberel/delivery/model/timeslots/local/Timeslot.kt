/*
 * Holds one timeslot's schedule, pay, contract, booking and confirmation settings in an immutable
 * data class, so two instances are equal only when every field matches, revision included.
 * TimeslotDetails.Payment builds its fixed and approximate variants from guaranteedAmount,
 * guaranteedAmountPerMinute, totalCourierPayment and isTotalCourierPaymentApproximate.
 * TransportType is not stored in the timeslot; it is derived by looking a vehicle type id up among
 * the known vehicle types and reading that type's tags.
 */
package com.zenberel.delivery.model.timeslots.local

import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.vehicle.local.VehicleTag
import ru.mibetec.model.vehicle.local.VehicleType
import java.math.BigDecimal

/**
 * One timeslot as the server lists it (see app.delivery.toTimeslot, which builds it positionally).
 */
data class Timeslot(
    val id: Long,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val payHourlyWage: BigDecimal?,
    val payGuaranteedIncome: BigDecimal?,
    val payForOrdersAndOvertimeTotal: BigDecimal?,
    val areOrdersFromDistributor: Boolean,
    val arePersonalOrdersAvailable: Boolean,
    val isStickyOrderAvailable: Boolean,
    val contractAbandonFee: BigDecimal,
    val contractSecondAbandonFeeDateTime: DateTime?,
    val contractLateAbandonFee: BigDecimal,
    val hasActiveContract: Boolean,
    val contractScheduleKey: String?,
    val isCancelled: Boolean,
    val mode: TimeslotMode,
    val courierGroupId: Long?,
    val additionalTimeslot: Boolean?,
    val similarTimeSlots: List<SimilarTimeslot>,
    val filterGroup: FilterGroup,
    val additionalTimeslotIds: List<Long>,
    val arePersonalOrdersExist: Boolean,
    val revision: Long?,
    val shortTariffTemplate: ApiTemplate?,
    val fullTariffDetails: List<ApiTemplate>,
    val totalCourierPayment: BigDecimal,
    val isGuaranteedTimeslot: Boolean,
    val hasVisitingCenter: Boolean,
    val timeOnRoute: Int?,
    val timeOffRoute: Int?,
    val canGetDrivingLicenseScan: Boolean,
    val tagCodes: List<String>,
    val needsProfileVerificationDueToReservedTimeslot: Boolean,
    val timeslotDurationHour: Int?,
    val outsideRouteTimeInHours: Int?,
    val vehicleTypeId: Long,
    val maxBuyoutAmount: BigDecimal?,
    val guaranteedAmount: BigDecimal?,
    val guaranteedAmountPerMinute: BigDecimal?,
    val isTotalCourierPaymentApproximate: Boolean,
    val rulesTitle: String?,
    val rulesUrl: String?,
    val note: String?,
    val isBookable: Boolean,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?
) {

    // Transport is decided from a vehicle type's tags, not from any field of the timeslot.
    enum class TransportType {
        UNDEFINED,
        BICYCLE,
        PEDESTRIAN,
        VEHICLE;

        companion object {
            /**
             * UNDEFINED when the id is not among the known types; otherwise the type's tags decide.
             */
            fun fromVehicleTypeId(vehicleTypeId: VehicleTypeId, knownVehicleTypes: List<VehicleType>): TransportType {
                // Only the first type with a matching id counts, and an empty list of known types
                // always gives UNDEFINED.
                val type = knownVehicleTypes.firstOrNull { it.id == vehicleTypeId.value } ?: return UNDEFINED
                // Tags are checked in order, so a type tagged both BICYCLE and WALK is BICYCLE,
                // and a type with neither tag, or no tags, is VEHICLE.
                return when {
                    type.tags.contains(VehicleTag.BICYCLE) -> BICYCLE
                    type.tags.contains(VehicleTag.WALK) -> PEDESTRIAN
                    else -> VEHICLE
                }
            }
        }
    }
}
