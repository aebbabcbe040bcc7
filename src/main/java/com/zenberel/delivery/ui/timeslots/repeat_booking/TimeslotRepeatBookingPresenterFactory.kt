/*
 * Builds the presenter from the fragment's lazily read booking argument together with the injected
 * timeslot provider, date formatter and strings; reading timeSlotBooking here is what triggers the
 * argument lookup.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.zenberel.delivery.model.timeslots.TimeslotsContract
import di.FragmentParamsModule
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources

class TimeslotRepeatBookingPresenterFactory :
    FragmentParamsModule<TimeslotRepeatBookingFragment>() {
    fun createPresenter(
        fragment: TimeslotRepeatBookingFragment,
        timeslotsProvider: TimeslotsContract,
        dateFormatter: DateFormatterApi,
        strings: StringResources
    ) = TimeslotRepeatBookingPresenter(
        fragment.timeSlotBooking,
        timeslotsProvider,
        dateFormatter,
        strings,
    )
}
