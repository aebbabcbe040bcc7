/*
 * Shows a calendar where the user picks extra days on which to repeat an already booked timeslot,
 * acting as a passive view that the presenter drives. The presenter pushes the base date, the
 * available dates and the selected dates into fields, and the calendar's dayStateProvider reads
 * those fields whenever it is refreshed. Day taps and the book button are forwarded to the
 * presenter. The OK button of the confirmation dialog calls confirmBooking, and dismissing the
 * success alert pops back to the timeslots list.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.DayState
import kotlinx.android.synthetic.main.timeslot_repeat_booking_fragment.*
import org.joda.time.LocalDate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import time.Clock

class TimeslotRepeatBookingFragment : BaseMvpScreenFragment<TimeslotRepeatBookingView, TimeslotRepeatBookingPresenter>(),
    TimeslotRepeatBookingView {
    /**
     * create stores the booking as a serializable argument under the key that timeSlotBooking
     * later reads back.
     */
    companion object Factory {
        private const val TIME_SLOT_BOOKING_PARAM = "time_slot_booking"

        fun create(booking: TimeSlotBooking) = TimeslotRepeatBookingFragment().putSerializableArgument(
            TIME_SLOT_BOOKING_PARAM,
            booking
        )
    }

    /**
     * The booking is read from the arguments once, on first access, and requireArguments throws if
     * the fragment has no arguments bundle.
     */
    val timeSlotBooking: TimeSlotBooking by lazy {
        requireArguments().getSerializable(TIME_SLOT_BOOKING_PARAM) as TimeSlotBooking
    }

    /**
     * These three fields are read only by dayStateProvider, so every method that sets one must
     * also update or refresh calendar_view for the change to appear. baseDate holds today until
     * showBaseDate replaces it.
     */
    private var baseDate = Clock.today()
    private var availableDates = emptyList<LocalDate>()
    private var selectedDates = emptyList<LocalDate>()

    private fun openTimeslotsList() {
        // The back stack is popped by the list fragment's simple class name, with "undefined" used
        // only when simpleName is null.
        val listFragmentName = TimeslotsListFragment::class.simpleName ?: "undefined"
        router.popTo(listFragmentName, false)
    }

    override fun getScreen(): Screen = AnalyticsScreens.TIMESLOT_REPEAT_BOOKING

    /**
     * Only the reference is stored; refresh makes the calendar ask dayStateProvider again, so days
     * are reclassified against the new list.
     */
    override fun showSelectedDates(selectedDates: List<LocalDate>) {
        this.selectedDates = selectedDates
        calendar_view.refresh()
    }

    override fun showBookingSuccess() {
        showFragmentAlert(
            icon = AlertIcon.Success,
            title = getString(R.string.repeat_booking_success_dialog_title),
            message = getString(R.string.repeat_booking_success_dialog_message),
            onDismissed = { openTimeslotsList() },
        )
    }

    override fun disableBookButton() {
        book_button.isEnabled = false
    }

    override fun showBaseDate(baseDate: LocalDate) {
        this.baseDate = baseDate
        // Both the field checked by dayStateProvider and the calendar's own baseDay are set,
        // keeping the two in step.
        calendar_view.baseDay = baseDate
    }

    /**
     * Only the OK option calls presenter.confirmBooking; the cancel option has no action, so the
     * selection stays as it was.
     */
    override fun showBookingConfirmation(title: String, message: String) {
        val okText = getString(R.string.generic_ok)

        val cancelText = getString(R.string.generic_cancel)

        showFragmentAlert(
            title = title,
            message = message,
            positive = AlertMessageOption(okText, AlertMessageOption.Style.PRIMARY) { presenter.confirmBooking() },
            negative = AlertMessageOption(cancelText, AlertMessageOption.Style.FLAT),
        )
    }

    override fun showLoading() {
        // Touches are blocked so that calendar taps and button presses cannot change the selection
        // while the request runs. INVISIBLE keeps the button's space in the layout, and
        // hideLoading reverses all three steps.
        block_touches_layout.blockTouches = true
        progress_bar.visibility = View.VISIBLE
        book_button.visibility = View.INVISIBLE
    }

    override fun showAvailableDates(availableDates: List<LocalDate>) {
        this.availableDates = availableDates
        calendar_view.refresh()
    }

    override fun showError(message: String) {
        showFragmentAlert(
            icon = AlertIcon.Error,
            message = message
        )
    }

    override fun enableBookButton() {
        book_button.isEnabled = true
    }

    override fun showWorkTime(title: String) {
        work_time_text.text = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.timeslot_repeat_booking_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        action_bar.setTitle(R.string.repeat_booking_title)

        // The order of the checks sets the priority. The base day always shows as BASE_DAY, even
        // when it is selected. A day that is both selected and available shows as SELECTED, and a
        // day in neither list shows as UNAVAILABLE.
        calendar_view.dayStateProvider = { day ->
            when {
                day == baseDate -> DayState.BASE_DAY
                selectedDates.contains(day) -> DayState.SELECTED
                availableDates.contains(day) -> DayState.AVAILABLE
                else -> DayState.UNAVAILABLE
            }
        }

        // The tap is not applied here; the presenter toggles its own list and sends it back
        // through showSelectedDates.
        calendar_view.onDayClickedListener = { presenter.onDayToggled(it) }

        book_button.setOnClickListener { presenter.onBookingButtonClicked() }
    }

    override fun hideLoading() {
        block_touches_layout.blockTouches = false
        // The progress bar is hidden with GONE here, while showLoading hid the button with
        // INVISIBLE.
        progress_bar.visibility = View.GONE
        book_button.visibility = View.VISIBLE
    }
}
