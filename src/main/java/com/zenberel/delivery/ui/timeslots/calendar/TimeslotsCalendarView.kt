/*
 * Declares the display operations a timeslots calendar screen must support: loading and refresh
 * state, content, errors, empty messages, the selected day, and week items with a selected
 * position.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import si.WeekItem
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView.Message
import org.joda.time.LocalDate

interface TimeslotsCalendarView {

    fun showContent()

    fun setRefreshing(refreshing: Boolean)

    fun showEmptyMessage(message: Message)

    fun showError(message: String)

    fun hideLoading()

    fun showSelectedDay(day: LocalDate)

    fun showTimeslots(days: List<WeekItem>, selectedDayPosition: Int)
}
