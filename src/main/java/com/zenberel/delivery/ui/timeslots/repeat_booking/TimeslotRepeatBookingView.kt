/*
 * Lists the screen operations that the presenter calls and the fragment implements: text, calendar
 * dates, button enabling, dialogs, loading state and errors.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import org.joda.time.LocalDate

interface TimeslotRepeatBookingView {
    fun showWorkTime(workTime: String)
    fun showBaseDate(date: LocalDate)
    fun showAvailableDates(dates: List<LocalDate>)

    fun showSelectedDates(dates: List<LocalDate>)
    fun enableBookButton()
    fun disableBookButton()

    fun showBookingSuccess()
    fun showBookingConfirmation(title: String, message: String)

    fun showLoading()
    fun hideLoading()

    fun showError(message: String)
}
