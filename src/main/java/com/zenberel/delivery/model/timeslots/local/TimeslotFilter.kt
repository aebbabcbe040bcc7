/*
 * Decides whether a timeslot fits a local time-of-day window and a set of required codes, and
 * tests points against an optional visible area. Before the window check, slot instants are
 * converted to local times in the region's time zone, so the window is compared as wall-clock
 * time.
 */
package com.zenberel.delivery.model.timeslots.local

import java.util.concurrent.TimeUnit
import org.joda.time.LocalTime
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.model.region.local.Region
import timeslots.ShortTimeSlot

/**
 * Matches timeslots based on tags and time interval
 */
data class TimeslotFilter(
    val country: Country,
    val region: Region,
    val tags: Set<String> = emptySet(),
    val interval: Interval? = null,
    val area: VisibleArea? = null
) {
    /**
     * Country and region are always set, so they never count toward emptiness.
     */
    val isEmpty: Boolean
        get() = this.interval == null && tags.isEmpty() && area == null

    /**
     * With no area set, every point matches.
     */
    fun containsPoint(point: GeoKeyPoint) =
        this.area?.containsPoint(point.point) ?: true

    fun matchesSlot(slot: ShortTimeSlot): Boolean {
        val slotFrom = slot.startDateTime.toDateTime(region.dateTimeZone).toLocalTime()
        val slotTo = slot.finishDateTime.toDateTime(region.dateTimeZone).toLocalTime()
        if (this.interval != null) {
            if (!interval.containsSlot(slotFrom, slotTo)) {
                return false
            }
        }
        // The slot must carry every filter tag, but it may also have extra codes.
        if (!tags.isEmpty() && !slot.codes.containsAll(tags)) {
            return false
        }
        return true
    }

    data class Interval(val since: LocalTime, val until: LocalTime) {
        /**
         * Times earlier than base are pushed one day forward, so a window that crosses midnight
         * stays increasing.
         */
        private fun normalizeMillis(base: LocalTime, timeToFix: LocalTime): Int {
            return if (timeToFix < base) {
                timeToFix.millisOfDay + TimeUnit.HOURS.toMillis(24).toInt()
            } else {
                timeToFix.millisOfDay
            }
        }

        fun containsSlot(slotFrom: LocalTime, slotTo: LocalTime): Boolean {
            val filterRange = IntRange(since.millisOfDay, normalizeMillis(since, until))
            val slotTimeFrom = normalizeMillis(since, slotFrom)
            // The end is taken as start plus slot length. For example, a 22:00–02:00 filter gives
            // 79,200,000..93,600,000. A 23:00–01:00 slot gives 82,800,000 and 90,000,000, so both
            // fall inside and the slot matches.
            val slotTimeTo = slotTimeFrom + normalizeMillis(slotFrom, slotTo) - slotFrom.millisOfDay
            val isSlotFromInsideInterval = slotTimeFrom in filterRange
            val isSlotToInsideInterval = slotTimeTo in filterRange
            return isSlotFromInsideInterval && isSlotToInsideInterval
        }
    }
}
