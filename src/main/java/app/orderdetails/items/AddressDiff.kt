package app.orderdetails.items

import ru.mibetec.model.order.local.Address
import java.math.BigDecimal

/**
 * Which parts of an address changed since the previous version of its order. An address the
 * previous version did not have counts as changed throughout.
 */
class AddressDiff(current: Address, previous: Address?) {

    val isNameDiff: Boolean = previous == null || current.name != previous.name

    val isContactDiff: Boolean = previous == null || current.phone != previous.phone || current.person != previous.person

    val isTimeDiff: Boolean = previous == null ||
        current.courierStartDate != previous.courierStartDate ||
        current.courierFinishDate != previous.courierFinishDate

    val isNoteDiff: Boolean = previous == null || current.note != previous.note

    val isBuyoutDiff: Boolean = previous == null || !current.buyoutAmount.sameAs(previous.buyoutAmount)

    val isTakingDiff: Boolean = previous == null || !current.takingAmount.sameAs(previous.takingAmount)

    val isContactlessDiff: Boolean = previous == null || current.isContactlessDelivery != previous.isContactlessDelivery

    val isMeetingTypeDiff: Boolean = previous == null || current.meetingType != previous.meetingType

    private fun BigDecimal?.sameAs(other: BigDecimal?): Boolean =
        if (this == null || other == null) this == other else compareTo(other) == 0
}
