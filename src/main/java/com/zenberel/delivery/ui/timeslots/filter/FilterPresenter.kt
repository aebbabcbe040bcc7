/*
 * Holds an editable copy of the timeslot filter for one date and keeps the filter screen in step
 * with it. Tag toggles, time-range picks and map area changes each replace `filter` with a
 * modified copy. The observable delegate then redraws the button title, the tags and the
 * time-range text, and each edit also redraws the key points. Nothing reaches the provider until
 * `applyFilter`, while `resetFilter` resets the provider and reloads its filter.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import filter.CheckBoxFilter
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter

class FilterPresenter(
    private val date: LocalDate,
    private val formatter: DateFormatterApi,
    private val provider: TimeslotsContract,
    private val strings: StringResources,
    private val timeSlotListProvider: TimeSlotListProvider,
) : BasePresenter<FilterView>() {

    /**
     * Every assignment, even of an equal value, runs these three refreshes; the initial read from
     * the provider does not. The refreshes use `view?.`, so they do nothing while no view is
     * attached.
     */
    private var filter: TimeslotFilter by Delegates.observable(provider.currentTimeslot) { _, _, _ ->
        refreshButtonTitle()
        showTags()
        showTimeRangeText()
    }

    // The area the map currently shows; every change re-applies the area filter
    private var currentVisibleArea: VisibleArea? by Delegates.observable(null) { _, _, area ->
        area?.let(::applyAreaFilter)
    }
    /**
     * A snapshot taken at construction; neither `resetFilter` nor later provider changes update
     * it.
     */
    private var keyPoints = provider.selectedGeoKeyPoints
    /**
     * Set after construction and by `resetFilter`, so the map is positioned once per reset rather
     * than on every attach.
     */
    private var initialPending = true

    fun showDate() {
        view?.showDate(date)
    }

    override fun onViewAttached(view: FilterView) {
        super.onViewAttached(view)

        showTags()
        showInitialArea()
        refreshButtonTitle()
        showTimeRangeText()
        showFilteredPoints()
    }

    fun setVisibleArea(area: VisibleArea) {
        currentVisibleArea = area
    }

    fun applyFilter() {
        provider.setCurrentTimeslot(filter)
        view!!.close()
    }

    fun showTimeRangePicker() {
        // With no interval the picker opens at 00:00 on both wheels.
        val interval = filter.interval ?: TimeslotFilter.Interval(
            LocalTime.MIDNIGHT,
            LocalTime.MIDNIGHT
        )
        view!!.showTimeRange(interval.since, interval.until)
    }

    fun setTagSelected(tag: Tag, selected: Boolean) {
        // Adds or drops the tag's code, then redraws the points because the delegate does not do
        // that.
        filter = filter.copy(tags = if (selected) filter.tags + tag.code else filter.tags - tag.code)
        showFilteredPoints()
    }

    fun setTimeRange(since: LocalTime, until: LocalTime) {
        filter = filter.copy(interval = TimeslotFilter.Interval(since, until))
        showFilteredPoints()
    }

    /**
     * Re-arms `initialPending` so the map moves to the reset filter's area, or to all key points
     * when it has none.
     */
    fun resetFilter() {
        provider.reset()
        filter = provider.currentTimeslot
        initialPending = true
        showInitialArea()
        showFilteredPoints()
    }

    private fun refreshButtonTitle() {
        // Counts slot and point pairs, not distinct points: slot A with points [1, 2] and slot B
        // with [2], with both points inside the filter, gives 3.
        val filteredPoints = provider.selectedGeoKeyPoints.asSequence()
            .filter(filter::containsPoint)
            .map { it.keyPointId }.toList()

        val filteredSlots = timeSlotListProvider.getState(date).list.slots
            .filter { filter.matchesSlot(it) }
            .map { slot ->
                slot.geoKeyPointIds.filter { it in filteredPoints }
            }.flatten().size
        // A zero count shows the empty-state text; any other count picks one of three plural
        // resources and formats it into the button title.
        val text = if (filteredSlots == 0) {
            strings.getString(R.string.timeslots_filter_apply_filter_btn_empty)
        } else {
            val shiftsString = strings.getPlural(
                filteredSlots,
                R.string.shifts_1_accusative,
                R.string.shifts_2_4_accusative,
                R.string.shifts_5_0_accusative
            )
            strings.getFormatted(R.string.timeslots_filter_apply_filter_btn, shiftsString)
        }
        view?.setApplyButtonTitle(text)
    }

    private fun showTags() {
        val v = view ?: return
        // Takes the codes of every slot on the date, not only matching ones, so tags stay listed
        // after they are deselected; each is checked when its code is in the filter.
        val tags = timeSlotListProvider.getState(date).list.slots
            .map { it.codes }
            .flatten()
            .toList()
            .let(provider::getPlacesByCodes)
            .map(::toTagItem)

        v.showTags(tags)
    }

    private fun showInitialArea() {
        if (!initialPending) return
        initialPending = false

        // A null area means no area limit, so the map shows every key point instead.
        val area = filter.area
        if (area == null) {
            view!!.showAllKeyPoints(keyPoints)
        } else {
            view!!.showArea(area)
        }
    }

    private fun showTimeRangeText() {
        view?.showTimeRangeText(
            filter.interval?.let {
                // Shows "since – until" in the formatter's style, or the whole-day text when no
                // interval is set.
                with(formatter) {
                    "${formatLocalTime(it.since)} – ${formatLocalTime(it.until)}"
                }
            } ?: defaultTimeRangeText()
        )
    }

    private fun showFilteredPoints() {
        // A point is shown only if some matching slot lists it and the filter contains it; the
        // `view!!` call expects an attached view.
        val visibleKeyPointsIds = timeSlotListProvider.getState(date).list.slots
            .filter { filter.matchesSlot(it) }
            .map { it.geoKeyPointIds }
            .flatten()
            .toList()

        val visibleKeyPoints = keyPoints
            .filter { it.keyPointId in visibleKeyPointsIds && filter.containsPoint(it) }

        view!!.showKeyPoints(visibleKeyPoints)
    }

    private fun applyAreaFilter(area: VisibleArea) {
        // If the area covers as many points as there are in total, it is stored as null, so
        // zooming out far enough clears the area limit. For example, 10 points with 7 inside
        // stores the area.
        val filteredPoints = keyPoints
            .filter { area.containsPoint(it.point) }
            .map { it.id }
            .toHashSet()

        filter = filter.copy(area = if (filteredPoints.size == keyPoints.size) null else area)
        showFilteredPoints()
    }

    private fun toTagItem(tag: Tag) = CheckBoxFilter(tag, tag.code in filter.tags)

    /**
     * The whole-day range, 00:00 to 23:59, in the formatter's style.
     */
    private fun defaultTimeRangeText(): String =
        "${formatter.formatLocalTime(LocalTime(0, 0))} - " +
                formatter.formatLocalTime(LocalTime(23, 59))
}
