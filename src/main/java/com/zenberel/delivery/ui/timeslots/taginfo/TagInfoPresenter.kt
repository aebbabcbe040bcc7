/*
 * Loads the tag legend for one day once, when the first view attaches. It gathers every code used
 * by that day's time slots and looks up their places. It then shows the places that have a
 * description, or a single empty message when none remain.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import navigation.AppRouter
import org.joda.time.LocalDate
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class TagInfoPresenter(
    private val date: LocalDate,
    private val provider: TimeslotsContract,
    private val strings: StringResources,
    private val router: AppRouter,
    private val timeSlotListProvider: TimeSlotListProvider
) : BaseMoxyPresenter<TagInfoView>() {

    override fun onFirstViewAttach() {
        viewState.showButtonText(strings.getString(R.string.common_got_it))

        val timeSlots = timeSlotListProvider.getState(date).list.slots

        // For example, slots with codes [a, b] and [b, c] give [a, b, c].
        val codes = timeSlots.map { it.codes }.flatten().distinct()
        val tags = provider.getPlacesByCodes(codes).filter { it.description != null }
        val items = if (tags.isNotEmpty()) {
            tags.map {
                TagInfoItem(
                    it.name,
                    it.color,
                    it.description ?: strings.getString(R.string.timeslots_tag_info_description_empty)
                )
            }
        } else {
            // This branch is also reached when tags exist but none of them has a description.
            listOf(MessageItem(strings.getString(R.string.timeslots_tag_info_list_empty)))
        }

        viewState.showItems(items)
    }

    fun close() {
        router.exit()
    }
}
