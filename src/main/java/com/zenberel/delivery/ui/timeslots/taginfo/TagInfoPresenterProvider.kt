/*
 * Builds the tag legend presenter, taking the day from the fragment's arguments and passing the
 * injected dependencies straight through.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import navigation.AppRouter
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class TagInfoPresenterProvider : FragmentParamsModule<TagInfoFragment>() {
    fun createPresenter(
        fragment: TagInfoFragment,
        provider: TimeslotsContract,
        strings: StringResources,
        router: AppRouter,
        timeSlotListProvider: TimeSlotListProvider
    ): TagInfoPresenter {
        // This must run while the fragment still holds the argument set by newInstance.
        return TagInfoPresenter(fragment.getDay(), provider, strings, router, timeSlotListProvider)
    }
}
