package com.zenberel.delivery.model.timeslots.local

import contracts.ContractId
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.model.shared.Point
import timeslots.ShortTimeSlot
import java.io.Serializable
import java.math.BigDecimal

/**
 * Pieces of a timeslot's details screen: its status, its payment and its key points.
 */
class TimeslotDetails {

    sealed class Status {
        class Available : Status()
        class Cancelled : Status()
        data class Active(val id: ContractId) : Status()
        data class Finished(val id: ContractId) : Status()
    }

    sealed class Payment {
        data class FixWithPerMinute(val amount: BigDecimal?, val amountPerMinute: BigDecimal?) : Payment() {
            constructor(timeslot: Timeslot) : this(timeslot.guaranteedAmount, timeslot.guaranteedAmountPerMinute)
        }
        data class ApproximateAmount(val total: BigDecimal, val isApproximateValue: Boolean) : Payment() {
            constructor(timeslot: Timeslot) : this(timeslot.totalCourierPayment, timeslot.isTotalCourierPaymentApproximate)
        }
        data class FinalAmount(val amount: BigDecimal) : Payment()

        companion object {
            /**
             * The slot's total payment when it has one, otherwise its guarantee plus the per-minute rate.
             */
            fun fromTimeSlot(timeSlot: ShortTimeSlot): Payment =
                if (MoneyUtils.hasTotalPayment(timeSlot.totalCourierPayment)) {
                    ApproximateAmount(timeSlot.totalCourierPayment, timeSlot.isTotalCourierPaymentApproximate)
                } else {
                    FixWithPerMinute(timeSlot.guaranteeAmount, timeSlot.guaranteeAmountPerMinute)
                }
        }
    }

    /**
     * A start or finish place; a contract's own point carries no coordinates.
     */
    data class KeyPoint(val id: Long, val name: String, val point: GeoPoint?) : Serializable {
        constructor(geoKeyPoint: GeoKeyPoint) : this(geoKeyPoint.id, geoKeyPoint.name, geoKeyPoint.point)
        constructor(point: Point) : this(point.id, point.name, null)
    }
}
