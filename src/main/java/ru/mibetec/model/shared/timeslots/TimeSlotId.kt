/*
 * Typed Long time slot id, Serializable and compared by value.
 */
package ru.mibetec.model.shared.timeslots

import java.io.Serializable

data class TimeSlotId(val value: Long) : Serializable
