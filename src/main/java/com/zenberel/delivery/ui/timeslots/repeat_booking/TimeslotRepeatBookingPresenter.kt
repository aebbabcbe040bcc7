/*
 * Keeps the list of chosen repeat dates as its only mutable state and turns the view's events into
 * calls on the timeslot provider. On attach it clears the provider cache and pushes the work time,
 * the base date, the similar-slot dates, the current selection and the button state. Toggling a
 * day edits the list and re-renders it. The book button builds a confirmation text, and
 * confirmBooking sends a copy of the booking that holds only the chosen similar slots.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.local.BookingError
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotRepeatedEvent

class TimeslotRepeatBookingPresenter(
    private val booking: TimeSlotBooking,
    private val timeslotsProvider: TimeslotsContract,
    private val dateFormatter: DateFormatterApi,
    private val strings: StringResources,
) : BasePresenter<TimeslotRepeatBookingView>() {
    /**
     * Dates are kept in the order they were tapped. confirmBooking expects every entry to match
     * the date of some slot in booking.similarTimeSlots.
     */
    private var selectedDates = ArrayList<LocalDate>()

    /**
     * The button is enabled exactly when at least one date is selected, so an empty list disables
     * it.
     */
    private fun updateBookButtonState() {
        if (selectedDates.size > 0) {
            view?.enableBookButton()
        } else {
            view?.disableBookButton()
        }
    }

    private fun showSimilarTimeslots() {
        // The available days are the dates of the booking's similar timeslots; the current
        // selection is sent again right after them.
        view?.showAvailableDates(booking.similarTimeSlots.map { it.date })
        view?.showSelectedDates(selectedDates)
    }

    private fun showWorkTime() {
        val timeFormat = DateFormatter.Format.TIME
        val startTime = dateFormatter.formatDateTime(timeFormat, booking.startDateTime)
        val finishTime = dateFormatter.formatDateTime(timeFormat, booking.finishDateTime)

        val workTime = strings.getFormattedString(
            R.string.repeat_booking_work_time,
            startTime,
            finishTime,
        )

        view?.showWorkTime(workTime)
    }

    /**
     * This runs on every attach. selectedDates lives in the presenter, so a selection made before
     * the view was detached is shown again.
     */
    override fun onViewAttached(view: TimeslotRepeatBookingView) {
        timeslotsProvider.clearCache()

        showWorkTime()
        view.showBaseDate(booking.startDateTime.toLocalDate())
        showSimilarTimeslots()
        updateBookButtonState()
    }

    fun onBookingButtonClicked() {
        // Each date is formatted as DATE_LONG_NO_YEAR and joined in tap order. For example, two
        // picked days give "<day1>, <day2>" in the message, together with the booking's start and
        // finish times.
        val formattedSelectedDays = selectedDates
            .joinToString(", ") { dateFormatter.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, it) }

        val timeFormat = DateFormatter.Format.TIME
        val startTime = dateFormatter.formatDateTime(timeFormat, booking.startDateTime)
        val finishTime = dateFormatter.formatDateTime(timeFormat, booking.finishDateTime)

        val message = strings.getFormattedString(
            R.string.repeat_booking_confirmation_dialog_message,
            startTime,
            finishTime,
            formattedSelectedDays,
        )

        view!!.showBookingConfirmation(
            strings.getString(R.string.repeat_booking_confirmation_dialog_title),
            message
        )
    }

    fun confirmBooking() {
        // Each selected date is mapped to the first similar slot with that date. If the booking
        // has slots on five dates and the user picked two, the request carries only those two.
        val timeslots = selectedDates.map { date ->
            booking.similarTimeSlots.first { it.date == date }
        }

        // A missing contract id throws before showLoading, so the screen never enters the loading
        // state in that case.
        val contractId = booking.contractId
            ?: throw IllegalStateException("we should be there only with active contract")

        view!!.showLoading()

        timeslotsProvider.bookTimeslot(contractId.value, booking.copy(similarTimeSlots = timeslots))
            .observeOn(app.base.Schedulers.mainScheduler)
            .doFinally { view!!.hideLoading() }
            .subscribe(
                {
                    // The analytics event records the root slot's date, the booking mode name in
                    // lower case and the number of slots booked.
                    val rootTimeslotDate = booking.startDateTime.toLocalDate()
                    Analytics.logEvent(
                        TimeSlotRepeatedEvent(
                            rootTimeslotDate,
                            booking.mode.name.toLowerCaseUs(),
                            timeslots.size,
                        )
                    )

                    view!!.showBookingSuccess()
                },
                { e ->
                    val errors = (e as BookingException).errors
                    // If any returned error is one of the listed slot-availability reasons, the
                    // user sees the "no longer available" text. Every other case shows the
                    // unknown-error text, including an empty error list.
                    if (errors.any {
                            it in listOf(
                                BookingError.TIME_SLOT_NOT_FOUND,
                                BookingError.TIME_SLOT_OVERBOOKED,
                                BookingError.TIME_SLOT_ALREADY_STARTED,
                                BookingError.TIME_SLOT_START_SOON,
                                BookingError.TIME_SLOT_INTERSECT_WITH_CONTRACTS,
                                BookingError.TIME_SLOT_INTERSECT_WITH_ACTIVE_ORDERS,
                                BookingError.TIME_SLOT_INTERSECT_WITH_ACTIVE_BATCHES,
                                BookingError.TIME_SLOT_ALLOWED_SELF_EMPLOYED_NON_CASH_COURIERS_ONLY,
                                BookingError.TIME_SLOT_ALLOWED_TRAINED_AS_DEDICATED_COURIERS_ONLY,
                            )
                        }
                    ) {
                        view!!.showError(strings.getString(R.string.repeat_booking_error_no_longer_available))
                    } else {
                        view!!.showError(strings.getString(R.string.repeat_booking_error_unknown))
                    }
                }
            ).disposeAfterDetach()
    }

    fun onDayToggled(day: LocalDate) {
        // contains and remove compare LocalDate values by equality, so a second tap on the same
        // day removes it. The list and the button state are then pushed again.
        if (selectedDates.contains(day)) {
            selectedDates.remove(day)
        } else {
            selectedDates.add(day)
        }

        view?.showSelectedDates(selectedDates)
        updateBookButtonState()
    }
}
