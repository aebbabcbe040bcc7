/*
 * Shows weeks of time slots as a vertical calendar list, passing day taps and empty-state actions
 * to the presenter and switching between the list, empty, loading and error views when the
 * presenter calls back. Picking a day either swaps in a day list inside TimeslotsActivity or
 * starts that activity. Visibility reaches the presenter three ways: setUserVisibleHint writes the
 * observed isUserVisible property, onResume passes the stored flag, and runWhenAttached holds
 * calls made before the fragment has a context until onAttach.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import si.WeekItem
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.timeslots_calendar_fragment.*
import org.joda.time.LocalDate
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.SpaceItemDecorator
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.TimeSlotsTimetableOpenedEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeslotsScreens as TimeslotsScreen
import ru.mibetec.model.appconfig.AppConfigRepository

class TimeslotsCalendarFragment(private val parent: TimeslotsCalendarCallbacks) :
    BaseMvpScreenFragment<TimeslotsCalendarView, TimeslotsCalendarPresenter>(),
    TimeslotsCalendarView,
    OrderPageProvider {

    @Inject
    lateinit var appConfig: AppConfigRepository

    /**
     * Day taps from the adapter go straight to the presenter, which is expected to answer through
     * showSelectedDay.
     */
    private val adapter = TimeslotsCalendarAdapter { day -> presenter.onDayClicked(day) }

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Makes the first showTimeslots call per view jump to the presenter's target week, while later
     * refreshes keep the user's scroll position.
     */
    private var initialScrollDone = false
    private var helpButton: View? = null

    /**
     * Each write goes through UserVisibleObserver, so a hint change while resumed reaches the
     * presenter at once.
     */
    private var isUserVisible: Boolean by UserVisibleObserver(false, this)

    // Actions queued until the fragment has a context
    private val pendingActions = mutableListOf<() -> Unit>()

    companion object {
        // The flag is stored under "is_activity_bar", and onViewCreated reads it back with a
        // default of true when it is absent.
        fun create(parent: TimeslotsCalendarCallbacks, isActivityBarVisible: Boolean): TimeslotsCalendarFragment {
            val fragment = TimeslotsCalendarFragment(parent)
            val args = Bundle()
            args.putBoolean("is_activity_bar", isActivityBarVisible)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs every action that runWhenAttached queued while context was still null.
        pendingActions.forEach {
            it.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.timeslots_calendar_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityBar.setTitle(R.string.timeslots_calendar_title)
        activityBar.setVisible(requireArguments().getBoolean("is_activity_bar", true))

        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Keeps RecyclerView from restoring a saved scroll position until the adapter has items,
        // so the position is not lost against an empty list.
        recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.addItemDecoration(
            SpaceItemDecorator(
                SpaceItemDecorator.Side.TOP,
                fragmentDpToPxInt(12)
            ).apply {
                // Every row except the first gets a 12dp top gap, so the list starts flush and
                // rows are spaced evenly.
                setExcludedPositions(setOf(0))
            }
        )
        emptyState.onActionButtonClicked = { presenter.onEmptyMessageAction(it) }
    }

    override fun onResume() {
        super.onResume()
        // Uses the stored hint because setUserVisibleHint may have run before the fragment
        // resumed, when the observer skipped the presenter.
        presenter.refreshIfNeeded(isUserVisible)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        // The hint can arrive before attach, when the presenter cannot yet be used, so the refresh
        // waits in pendingActions until onAttach.
        runWhenAttached { presenter.refreshIfNeeded(isVisibleToUser) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh open rather than a restore after recreation, so the opened
        // event is logged once per real visit.
        if (savedInstanceState == null) {
            Analytics.logEvent(TimeSlotsTimetableOpenedEvent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed view and resets the scroll flag, so a recreated view
        // scrolls to its target again.
        layoutManager = null
        initialScrollDone = false
        helpButton = null
    }

    override fun getOrderPage(): OrderPage {
        return OrderPage.TIMESLOTS
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Any existing toolbar button is removed first, so repeated calls never stack more than
        // one help button.
        helpButton?.let { activityBar.removeView(it) }
        helpButton = if (refreshing) {
            activityBar.addToolbarButton(R.drawable.ic_help, R.color.gray_primary) {
                openHelpContracts(it)
            }
        } else {
            null
        }
    }

    override fun showEmptyMessage(message: TimeslotsEmptyMessageView.Message) {
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        loading_error.visibility = View.GONE
        emptyState.message = message
    }

    override fun showTimeslots(dates: List<WeekItem>, scrollTo: Int) {
        recyclerView.visibility = View.VISIBLE
        emptyState.visibility = View.GONE
        loadingView.visibility = View.GONE
        loading_error.visibility = View.GONE
        adapter.setItems(dates)
        if (!initialScrollDone) {
            initialScrollDone = true
            // The 12dp offset matches the decorator's gap, so the target row sits one gap below
            // the top; for example, scrollTo 3 leaves week 3 at 12dp. The non-null assertion
            // relies on the view existing, because onDestroyView clears the manager.
            layoutManager!!.scrollToPositionWithOffset(scrollTo, fragmentDpToPxInt(12))
        }
    }

    override fun hideLoading() {
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        loading_error.visibility = View.GONE
    }

    override fun showSelectedDay(date: LocalDate) {
        // Inside TimeslotsActivity the day list replaces this fragment's stack in place; in any
        // other host the activity is started for that date.
        if (activity is TimeslotsActivity) {
            val listFragment = TimeslotsListFragment.newInstance(date)
            router.replaceFragmentStack(listFragment, tag = listFragment::class.simpleName)
        } else {
            TimeslotsActivity.startForDay(requireContext(), date)
        }
    }

    override fun showError(url: String) {
        WebViewActivity.start(
            requireContext(),
            url,
            getString(R.string.help_contracts_title),
            getString(R.string.error)
        )
    }

    override fun showContent() {
        SelfEmployedActivity.start(requireContext())
    }

    override fun getScreen(): Screen {
        return TimeslotsScreen.CALENDAR
    }

    private fun openHelpContracts(view: View) {
        HelpActivity.start(requireContext(), HelpEvents.Source.ORDERS, HelpType.CONTRACTS)
    }

    private fun runWhenAttached(action: () -> Unit) {
        if (context != null) {
            action.invoke()
        } else {
            pendingActions.add(action)
        }
    }

    // Notifies the presenter of visibility changes while the fragment is resumed
    class UserVisibleObserver(initialValue: Boolean, private val fragment: TimeslotsCalendarFragment) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // ObservableProperty calls afterChange after every assignment, but the presenter is
            // told only while resumed; otherwise onResume sends the value later.
            if (fragment.isResumed) {
                fragment.presenter.refreshIfNeeded(newValue)
            }
        }
    }
}
