/*
 * Describes one footer button on the timeslot details screen: a label plus a ButtonType case that
 * carries the data its action uses, such as a contract id, a booking or a repeat request. Dismiss
 * is an object because it carries no data.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.timeslots.TimeSlotId

data class FooterButton(
    val text: String,
    val type: ButtonType
) {

    sealed class ButtonType {

        data class Reject(val id: ContractId, val details: ShiftDetails) : ButtonType()
        data class Confirm(val id: ContractId) : ButtonType()

        data class Repeat(
            val id: TimeSlotId,
            val startDateTime: DateTime,
            val mode: TimeslotMode,
            val booking: TimeSlotBooking
        ) : ButtonType()

        data class Accept(val booking: TimeSlotBooking) : ButtonType()

        object Dismiss : ButtonType()
    }
}
