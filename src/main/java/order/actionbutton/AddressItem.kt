package order.actionbutton

import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.order.local.Address
import java.math.BigDecimal
import java.util.Date

/**
 * One point of an order as the action button factory sees it; built by OrderItemMapper.mapAddress.
 * id is the order's id.
 */
data class AddressItem(
    val id: String,
    val addressId: String,
    val isExecutionStarted: Boolean,
    val isLocationSharing: Boolean,
    val finished: Boolean,
    val isCheckInAvailable: Boolean,
    val hasCheckIn: Boolean,
    val label: Int,
    val state: String?,
    val latitude: Double,
    val longitude: Double,
    val checkInMethods: List<Address.CheckInMethod>,
    val startFinishDate: String?,
    val isStart: Boolean,
    val isFinish: Boolean,
    val person: String?,
    val latenessMinutes: Int,
    val latenessFine: String?,
    val arrivalDate: Date?,
    val estimatedArrivalTime: Date?,
    val estimatedArrivalTimeRTT: Date?,
    val plannedStartTimeRTT: Date?,
    val plannedEndTimeRTT: Date?,
    val pointWorkDuration: Duration?,
    val departTimerStart: DateTime?,
    val departTimerEnd: DateTime?,
    val departPenaltyFeeAmount: BigDecimal,
    val startPaidWaitingDateTime: DateTime?,
    val freeWaitingMinutesTotal: Int,
    val isContractOrder: Boolean,
    val pointIndexInOrder: Int
) {
    /** A location check is due before the point can be departed to. */
    val isBlocked get() = isLocationSharing
    val isDeparted get() = finished
    /** Execution can still be started here: not finished, not started, no check-in waiting. */
    val isActive get() = !finished && !isExecutionStarted && !hasCheckIn
    val isCheckedIn get() = isCheckInAvailable
}
