/*
 * Builds the filter presenter for a filter fragment, taking the date from the fragment's `day` and
 * passing the other dependencies through unchanged in constructor order.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources

class FilterPresenterFactory : FragmentParamsModule<FilterFragment>() {
    fun create(
        fragment: FilterFragment,
        formatter: DateFormatterApi,
        provider: TimeslotsContract,
        strings: StringResources,
        timeSlotListProvider: TimeSlotListProvider
    ) = FilterPresenter(
        fragment.day, formatter,
        provider, strings, timeSlotListProvider
    )
}
