/*
 * Builds a TimeslotsCalendarPresenter from injected collaborators. It converts the country
 * locale's first weekday into a number and passes the authorization manager's courier as the
 * presenter's wrapper. All other arguments are forwarded unchanged, and the factory keeps no state
 * of its own.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract
import time.Clock
import java.util.Calendar

class TimeslotsCalendarPresenterFactory : FragmentParamsModule<TimeslotsCalendarFragment>() {

    fun createPresenter(
        timeslotsProvider: TimeslotsContract,
        contractProvider: ContractProvider,
        countryProvider: CountryProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources,
        manager: AuthorizationManager,
        regionProviderContract: RegionProviderContract,
        timeSlotCalendarProvider: TimeSlotCalendarProvider,
        appConfigProvider: AppConfigRepository,
        clock: Clock,
    ): TimeslotsCalendarPresenter {
        // Maps java.util.Calendar weekday constants to ISO numbering, where Monday is 1 and Sunday
        // is 7. For example, a Sunday-first locale yields Calendar.SUNDAY and so 7. Only Sunday,
        // Monday and Saturday are accepted; any other first weekday throws IllegalStateException.
        val firstDayOfWeek = when (Calendar.getInstance(countryProvider.country.systemLocale).firstDayOfWeek) {
            Calendar.SUNDAY -> 7
            Calendar.MONDAY -> 1
            Calendar.SATURDAY -> 6
            else -> error("Unexpected first day of week")
        }

        // Requires a non-null courier on the manager; if it is null, the !! throws
        // NullPointerException before the presenter is built.
        return TimeslotsCalendarPresenter(
            contractProvider = contractProvider,
            currencyFormatUtils = currencyFormatUtils,
            strings = strings,
            timeslotsProvider = timeslotsProvider,
            firstDayOfWeek = firstDayOfWeek,
            wrapper = manager.courier!!,
            regionProviderContract = regionProviderContract,
            timeSlotCalendarProvider = timeSlotCalendarProvider,
            appConfigProvider = appConfigProvider,
            clock = clock,
        )
    }
}
