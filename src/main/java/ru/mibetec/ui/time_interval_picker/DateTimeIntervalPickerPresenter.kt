package ru.mibetec.ui.time_interval_picker

import java.util.Date
import navigation.AppRouter
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Period
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import time.Clock
import timezone.TimeZoneProvider

/**
 * A day, a start time on it and an end time after the start, up to the next midnight, all in
 * STEP_MINUTES steps of the region's wall clock. Submit hands both bounds to [callback] and leaves.
 */
class DateTimeIntervalPickerPresenter(
    private val router: AppRouter,
    private val defaultStart: Date?,
    private val defaultEnd: Date?,
    private val callback: (Date, Date) -> Unit,
    private val dateFormatter: DateFormatterApi,
    private val clock: Clock,
    private val timeZoneProvider: TimeZoneProvider
) : BaseMoxyPresenter<DateTimeIntervalPickerView>() {

    private var dates: List<LocalDate> = listOf()
    private var startTimes: List<LocalDateTime> = listOf()
    private var endTimes: List<LocalDateTime> = listOf()
    private lateinit var start: LocalDateTime
    private lateinit var end: LocalDateTime

    /**
     * Without a default start the picker opens on now. Defaults between steps round down; the
     * days run from today, or the default's day if earlier, to DAYS_AHEAD days after the later.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val zone = timeZoneProvider.timeZone
        val today = clock.now(zone).toLocalDate()
        val initialStart = roundDown(LocalDateTime(defaultStart?.time ?: clock.now(zone).millis, zone))
        val initialDate = initialStart.toLocalDate()

        val firstDate = if (initialDate.isBefore(today)) initialDate else today
        val lastDate = (if (initialDate.isAfter(today)) initialDate else today).plusDays(DAYS_AHEAD)
        dates = generateSequence(firstDate) { it.plusDays(1) }.takeWhile { !it.isAfter(lastDate) }.toList()
        viewState.showDates(dates.map { it to dateFormatter.formatLocalDate(DateFormatter.Format.DATE_SMART, it) })
        viewState.scrollDateTo(dates.indexOf(initialDate), false)

        showStartTimes(initialDate)
        selectStart(initialStart, defaultEnd?.let { roundDown(LocalDateTime(it.time, zone)) } ?: initialStart)
        viewState.scrollStartTimeTo(startTimes.indexOf(start), false)
    }

    fun onDateClicked(date: LocalDate) {
        selectDate(date)
        viewState.scrollDateTo(dates.indexOf(date), true)
    }

    fun onDateCentered(position: Int) {
        selectDate(dates[position])
    }

    fun onStartTimeClicked(time: LocalDateTime) {
        changeStart(time)
        viewState.scrollStartTimeTo(startTimes.indexOf(time), true)
    }

    fun onStartTimeCentered(position: Int) {
        changeStart(startTimes[position])
    }

    fun onEndTimeClicked(time: LocalDateTime) {
        changeEnd(time)
        viewState.scrollEndTimeTo(endTimes.indexOf(time), true)
    }

    fun onEndTimeCentered(position: Int) {
        changeEnd(endTimes[position])
    }

    fun onSubmitClicked() {
        callback(start.toZonedDate(), end.toZonedDate())
        router.exit()
    }

    /** Another day keeps the start's time of day and the interval's length where it fits. */
    private fun selectDate(date: LocalDate) {
        if (date == start.toLocalDate()) return
        val length = Period(start, end)
        val newStart = date.toLocalDateTime(start.toLocalTime())
        showStartTimes(date)
        selectStart(newStart, newStart.plus(length))
        viewState.scrollStartTimeTo(startTimes.indexOf(start), false)
    }

    private fun changeStart(time: LocalDateTime) {
        if (time == start) return
        selectStart(time, time.plus(Period(start, end)))
    }

    private fun changeEnd(time: LocalDateTime) {
        if (time == end) return
        end = time
        showButtonTitle()
    }

    private fun showStartTimes(date: LocalDate) {
        val midnight = date.toLocalDateTime(LocalTime.MIDNIGHT)
        startTimes = (0 until MINUTES_PER_DAY / STEP_MINUTES).map { midnight.plusMinutes(it * STEP_MINUTES) }
        viewState.showStartTimes(startTimes.map { it to dateFormatter.formatLocalTime(it.toLocalTime()) })
    }

    /**
     * The end list restarts one step after [newStart]; the end is the first of it not before
     * [preferredEnd], or the last one.
     */
    private fun selectStart(newStart: LocalDateTime, preferredEnd: LocalDateTime) {
        start = newStart
        val nextMidnight = newStart.toLocalDate().plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT)
        endTimes = generateSequence(newStart.plusMinutes(STEP_MINUTES)) { it.plusMinutes(STEP_MINUTES) }
            .takeWhile { !it.isAfter(nextMidnight) }
            .toList()
        end = endTimes.firstOrNull { !it.isBefore(preferredEnd) } ?: endTimes.last()
        viewState.showEndTimes(endTimes.map { it to dateFormatter.formatLocalTime(it.toLocalTime()) })
        viewState.scrollEndTimeTo(endTimes.indexOf(end), false)
        showButtonTitle()
    }

    private fun showButtonTitle() {
        val zone = timeZoneProvider.timeZone
        viewState.setButtonTitle(
            dateFormatter.formatDateTimeInterval(
                DateFormatter.IntervalFormat.FULL,
                DateTime(start.toZonedDate(), zone),
                DateTime(end.toZonedDate(), zone)
            )
        )
    }

    private fun roundDown(time: LocalDateTime): LocalDateTime =
        time.withTime(time.hourOfDay, time.minuteOfHour / STEP_MINUTES * STEP_MINUTES, 0, 0)

    /** Wall-clock time read in the region's zone, as DateFormatter reads it. */
    private fun LocalDateTime.toZonedDate(): Date = toDate(timeZoneProvider.timeZone.toTimeZone())

    private companion object {
        const val STEP_MINUTES = 30
        const val MINUTES_PER_DAY = 24 * 60
        const val DAYS_AHEAD = 14
    }
}
