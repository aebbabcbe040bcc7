/*
 * Typed domain form of a time slot, produced from ShortTimeSlotDto with non-null values: wrapped
 * ids, Joda DateTime bounds and BigDecimal amounts. Equality, hash and string are written by hand
 * over all fourteen constructor properties. That includes the private mode, contractId, booked and
 * bookable, so two slots differ if any of these differ even though callers cannot read most of
 * them.
 */
package timeslots

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import java.math.BigDecimal
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Упрощенная информация о смене.
 */
class ShortTimeSlot(
    val id: TimeSlotId,

    private val mode: TimeslotMode,

    val vehicleTypeId: VehicleTypeId,

    val startDateTime: DateTime,

    val finishDateTime: DateTime,

    private val contractId: ContractId?,

    private val booked: Boolean,

    val guaranteeAmount: BigDecimal,

    val guaranteeAmountPerMinute: BigDecimal,

    val totalCourierPayment: BigDecimal,

    val isTotalCourierPaymentApproximate: Boolean,

    val geoKeyPointIds: List<GeoKeyPointId>,

    val codes: List<String>,

    private val bookable: Boolean
) {
    /**
     * The only public read of bookable; mode, contractId and booked have no accessor in this
     * class.
     */
    val isBookable get() = bookable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortTimeSlot) return false

        if (id != other.id) return false
        if (mode != other.mode) return false
        if (vehicleTypeId != other.vehicleTypeId) return false
        // Joda DateTime equality also compares chronology and zone, so the same instant in two
        // different zones makes the slots unequal.
        if (startDateTime != other.startDateTime) return false
        if (finishDateTime != other.finishDateTime) return false
        if (contractId != other.contractId) return false
        if (booked != other.booked) return false
        // BigDecimal equality depends on scale, so amounts 10.0 and 10.00 make the slots unequal;
        // the hash keeps the same distinction.
        if (guaranteeAmount != other.guaranteeAmount) return false
        if (guaranteeAmountPerMinute != other.guaranteeAmountPerMinute) return false
        if (totalCourierPayment != other.totalCourierPayment) return false
        if (isTotalCourierPaymentApproximate != other.isTotalCourierPaymentApproximate) return false
        if (geoKeyPointIds != other.geoKeyPointIds) return false
        if (codes != other.codes) return false
        if (bookable != other.bookable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + vehicleTypeId.hashCode()
        result = 31 * result + startDateTime.hashCode()
        result = 31 * result + finishDateTime.hashCode()
        result = 31 * result + (contractId?.hashCode() ?: 0)
        // A Boolean adds 1 or 0 here, consistent with the fields that equals compares.
        result = 31 * result + (if (booked) 1 else 0)
        result = 31 * result + guaranteeAmount.hashCode()
        result = 31 * result + guaranteeAmountPerMinute.hashCode()
        result = 31 * result + totalCourierPayment.hashCode()
        result = 31 * result + (if (isTotalCourierPaymentApproximate) 1 else 0)
        result = 31 * result + geoKeyPointIds.hashCode()
        result = 31 * result + codes.hashCode()
        result = 31 * result + (if (bookable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ShortTimeSlot(id=$id, mode=$mode, vehicleTypeId=$vehicleTypeId, " +
                "startDateTime=$startDateTime, finishDateTime=$finishDateTime, contractId=$contractId, booked=$booked, " +
                "guaranteeAmount=$guaranteeAmount, guaranteeAmountPerMinute=$guaranteeAmountPerMinute, " +
                "totalCourierPayment=$totalCourierPayment, isTotalCourierPaymentApproximate=$isTotalCourierPaymentApproximate, " +
                "geoKeyPointIds=$geoKeyPointIds, codes=$codes, bookable=$bookable)"
    }
}
