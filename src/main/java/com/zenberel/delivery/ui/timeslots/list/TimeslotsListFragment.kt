/*
 * Shows the timeslots of one day, which is stored as a serializable fragment argument; the
 * presenter pushes data in through the TimeslotsListView methods. Row taps open the details
 * screen, and the sort icon, the empty-list button and the onboarding hole open the filter screen.
 * Filter chips are rebuilt on every showTimeslots call, and tapping one asks the presenter to
 * remove that type. A main-thread Handler hides the hint three seconds after showTimedHint, and
 * onDestroyView cancels any pending hide.
 */
package com.zenberel.delivery.ui.timeslots.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.delivery.korea.R
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment
import com.zenberel.delivery.ui.timeslots.filter.FilterFragment
import kotlinx.android.synthetic.main.timeslots_list_fragment.*
import kotlinx.android.synthetic.main.timeslots_list_modern_chip_layout.view.*
import org.joda.time.LocalDate
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsDateTimetableOpenedEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeslotsScreens
import timeslotfilter.TimeslotTypeFilter
import timeslotfilter.TimeslotTypeFilter.TimeslotType
import xi.TimeslotItem

class TimeslotsListFragment : BaseMvpScreenFragment<TimeslotsListView, TimeslotsListPresenter>(), TimeslotsListView {

    companion object {
        fun newInstance(date: LocalDate): TimeslotsListFragment {
            // The "args.day" key must match the one read back by the day getter.
            return TimeslotsListFragment().putSerializableArgument("args.day", date)
        }
    }


    /**
     * Built with the fragment, before any view exists, and attached to the list in onViewCreated.
     */
    private val adapter = TimeslotsListAdapter(::openTimeslotDetails)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so removeCallbacks cancels exactly the hide that was posted.
     */
    private val hideHintRunnable = Runnable(::hideHint)


    /**
     * Read from the arguments on every access; a missing argument bundle or value fails here.
     */
    val day: LocalDate
        get() = requireArguments().getSerializable("args.day") as LocalDate


    override fun getScreen(): Screen {
        return TimeslotsScreens.TIMESLOTS_LIST
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs only on the first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            Analytics.logEvent(TimeSlotsDateTimetableOpenedEvent(day))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.timeslots_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        back_button.setOnClickListener {
            requireActivity().onBackPressed()
        }

        sort_icon.setOnClickListener {
            openFilter()
        }

        empty_list_filter_btn.setOnClickListener {
            openFilter()
        }

        // A tap on the hole dismisses the overlay and opens the filter, while a tap elsewhere only
        // dismisses it; both paths refresh the presenter.
        onboarding.apply {
            setOnHoleClickListener {
                dismissOnboarding()
                openFilter()
            }

            setOnClickListener {
                dismissOnboarding()
            }
        }

        timeslots.adapter = adapter
    }

    override fun onDestroyView() {
        // Removes the pending hide so that it cannot run against the destroyed view.
        handler.removeCallbacks(hideHintRunnable)
        hint.visibility = View.GONE
        super.onDestroyView()
    }

    override fun showProgress(visible: Boolean) {
        progress.setVisible(visible)
    }

    override fun showTitle(title: String) {
        this.title.text = title
    }

    override fun showTimeslots(filter: TimeslotTypeFilter?, hint: String, timeslots: List<TimeslotItem>) {
        hint_text.text = hint
        adapter.setItems(timeslots)
        // The badge and the hide-filter layout appear only when a filter is set.
        badge.setVisibleOrInvisible(filter != null)
        emptyListView.setVisibleOrInvisible(timeslots.isEmpty())
        hideFilterLayout.setVisible(filter != null)
        // Nested scrolling is turned off while the list is empty.
        this.timeslots.isNestedScrollingEnabled = !timeslots.isEmpty()

        if (filter != null) {
            filter_text.text = filter.text
            // Old chips are cleared first, so repeated calls do not stack duplicates; the badge
            // shows the type count, for example 2 for two types.
            filter_types.removeAllViews()
            badge.text = filter.types.size.toString()

            // All chips share one params object, with wrap-content width and a height of 26 dp.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                fragmentDpToPxInt(26)
            )
            for (type in filter.types) {
                val filterTypeView =
                    layoutInflater.inflate(
                        R.layout.timeslots_list_modern_chip_layout,
                        null,
                        false
                    ) as LinearLayout

                // Each chip captures its own type, and a tap asks the presenter to drop that type
                // from the filter.
                filterTypeView.setOnClickListener {
                    onTimeslotTypeClicked(type)
                }

                filterTypeView.text.text = type.text
                filter_types.addView(filterTypeView, params)
            }
        }
    }

    override fun showResetFilterWarning() {
        showFragmentAlertWithDefaults(
            title = getString(R.string.warning),
            message = getString(R.string.timeslots_filter_reset_warning_msg)
        )
    }

    override fun showTimedHint() {
        // Cancelling first restarts the 3000 ms timer, so repeated calls keep the hint up until 3
        // s after the latest one.
        handler.removeCallbacks(hideHintRunnable)
        handler.postDelayed(hideHintRunnable, 3000)
        hint.visibility = View.VISIBLE
    }

    override fun showOnboarding() {
        onboarding.visibility = View.VISIBLE
    }

    /**
     * [Внутренний методы]
     */

    private fun dismissOnboarding() {
        // The presenter is refreshed before the overlay is hidden.
        presenter.refresh()
        onboarding.visibility = View.INVISIBLE
    }

    private fun hideHint() {
        hint.visibility = View.GONE
    }

    private fun openTimeslotDetails(timeslot: TimeslotItem) {
        // Details are opened by the timeslot's key.
        router.replaceFragmentStack(TimeslotDetailsFragment.newInstance(timeslot.key))
    }

    private fun openFilter() {
        router.replaceFragmentStack(FilterFragment.newInstance(day))
    }

    private fun onTimeslotTypeClicked(type: TimeslotType) {
        presenter.removeFilter(type)
    }
}
