/*
 * The contract the presenter uses to drive the list screen: progress, title, filtered timeslots,
 * warnings, timed hint and onboarding.
 */
package com.zenberel.delivery.ui.timeslots.list

import timeslotfilter.TimeslotTypeFilter
import xi.TimeslotItem

interface TimeslotsListView {

    fun showProgress(visible: Boolean)

    fun showTitle(title: String)

    fun showTimeslots(filter: TimeslotTypeFilter?, hint: String, timeslots: List<TimeslotItem>)

    fun showResetFilterWarning()

    fun showTimedHint()

    fun showOnboarding()
}
