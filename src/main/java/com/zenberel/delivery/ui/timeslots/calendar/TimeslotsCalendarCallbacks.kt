/*
 * Declares an interface with no members, so it requires nothing.
 */
package com.zenberel.delivery.ui.timeslots.calendar

interface TimeslotsCalendarCallbacks {

}
