/*
 * Builds the timeslots list presenter from injected services together with the day read from the
 * fragment's arguments. The vehicle repository contributes only its cached types, which are
 * fetched once when the presenter is created.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.vehicle.VehicleRepository

class TimeslotsListPresenterFactory : FragmentParamsModule<TimeslotsListFragment>() {

    fun createPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        formatter: DateFormatterApi,
        fragment: TimeslotsListFragment,
        provider: TimeslotsContract,
        strings: StringResources,
        vehicleProviderContract: VehicleRepository,
        countryProviderContract: CountryProvider,
        regionProviderContract: RegionProviderContract,
        timeSlotListProvider: TimeSlotListProvider
    ): TimeslotsListPresenter {
        // fragment.day reads the fragment's arguments, so the fragment must already carry its
        // "args.day" argument when this is called.
        return TimeslotsListPresenter(
            fragment.day,
            currencyFormatUtils,
            formatter,
            provider,
            strings,
            vehicleProviderContract.getCachedTypes(),
            countryProviderContract,
            regionProviderContract,
            timeSlotListProvider
        )
    }
}
