/*
 * Maps each Timeslot transport type to a drawable resource id. UNDEFINED gets 0 instead of a
 * drawable.
 */
package com.zenberel.delivery.model.timeslots

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.local.Timeslot

/**
 * The when has no else branch and must cover every constant, so a new TransportType constant stops
 * compilation until it is added here.
 */
fun Timeslot.TransportType.getTransportTypeIcon(): Int = when(this) {
    Timeslot.TransportType.UNDEFINED -> 0
    Timeslot.TransportType.BICYCLE -> R.drawable.ic_bike
    Timeslot.TransportType.PEDESTRIAN -> R.drawable.ic_courier
    Timeslot.TransportType.VEHICLE -> R.drawable.ic_car
}
