/*
 * Builds the TimeslotBookingPresenter for a booking fragment, passing the fragment's booking
 * followed by the injected services in the constructor's order. Reading timeSlotBooking here
 * triggers its lazy argument read, so the fragment must have been created through newInstance,
 * which stores the booking argument. Otherwise the read throws before the presenter exists.
 */
package com.zenberel.delivery.ui.timeslots.booking

import abtest.AbTestingProvider
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import di.FragmentParamsModule

class TimeslotBookingPresenterFactory : FragmentParamsModule<TimeslotBookingFragment>() {
    fun createPresenter(
        timeslotBookingFragment: TimeslotBookingFragment,
        provider: TimeslotsContract,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatterApi,
        abTestingProvider: AbTestingProvider,
        onboardingProvider: OnboardingRepository,
        strings: StringResources
    ): TimeslotBookingPresenter {
        return TimeslotBookingPresenter(
            timeslotBookingFragment.timeSlotBooking,
            provider,
            currencyFormatUtils,
            dateFormatter,
            abTestingProvider,
            onboardingProvider,
            strings
        )
    }
}
