/*
 * Lists the four mutually exclusive states a day can have in the repeat-booking calendar.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

enum class DayState {
  BASE_DAY,
  SELECTED,
  AVAILABLE,
  UNAVAILABLE
}
