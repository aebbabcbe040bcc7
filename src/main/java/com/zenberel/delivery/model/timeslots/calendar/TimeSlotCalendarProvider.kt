/*
 * Fetches a calendar for a date range and converts the response into a TimeSlotCalendar keyed by
 * date. Loading is lazy: the request starts only when the returned Single is subscribed. Marking
 * the schedule viewed is a separate call that, on success, reloads the courier through the
 * authorization manager.
 */
package com.zenberel.delivery.model.timeslots.calendar

import app.timeslots.TimeSlotCalendarRes
import app.timeslots.TimeSlotListApi
import app.timeslots.TimeSlotsCalendarApi
import app.timeslots.toCalendarDay
import com.zenberel.delivery.model.AuthorizationManager
import io.reactivex.Single
import app.log.Logger
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.mibetec.base.utils.ignore

class TimeSlotCalendarProvider(
    private val timeSlotCalendarApi: TimeSlotsCalendarApi,
    private val markTimeSlotListViewedApi: TimeSlotListApi,
    private val manager: AuthorizationManager
) {

    fun load(since: LocalDate, until: LocalDate): Single<TimeSlotCalendar> =
        timeSlotCalendarApi.load(since, until)
            .map { buildCalendar(it, since, until) }

    /**
     * The subscription is dropped, so callers cannot cancel it or see the result, and failures are
     * only logged.
     */
    fun markScheduleViewed() {
        markTimeSlotListViewedApi.mark().subscribe(
            { manager.reloadCourier() },
            { Logger.debugWithStackTrace("Failed to mark day as viewed", it) }
        ).ignore()
    }

    private fun buildCalendar(
        timeSlotCalendarRes: TimeSlotCalendarRes,
        since: LocalDate,
        until: LocalDate
    ): TimeSlotCalendar {
        // If two converted days share a date, associateBy keeps the last one.
        val days = timeSlotCalendarRes.days.map { it.toCalendarDay() }.associateBy { it.date }
        // A null visibility count becomes Days.ZERO.
        return TimeSlotCalendar(
            since = since,
            until = until,
            days = days,
            timeSlotVisibilityDaysCount = timeSlotCalendarRes.timeSlotVisibilityDaysCount?.let { Days.days(it) } ?: Days.ZERO
        )
    }
}
