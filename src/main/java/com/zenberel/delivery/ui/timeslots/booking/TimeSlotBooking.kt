package com.zenberel.delivery.ui.timeslots.booking

import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import java.io.Serializable
import java.math.BigDecimal

/**
 * What the booking screens need to book (or repeat) one timeslot. Passed between fragments as a
 * Serializable argument. contractId is set only once the slot has a contract.
 */
data class TimeSlotBooking(
    val id: Long,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val isBooked: Boolean,
    val isCancelled: Boolean,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val mode: TimeslotMode,
    val startKeyPointId: GeoKeyPointId?,
    val finishKeyPointId: GeoKeyPointId?,
    val similarTimeSlots: List<SimilarTimeslot>,
    val contractId: ContractId?
) : Serializable
