/*
 * Drives the time-slot calendar screen. On attach it loads an eight-week window of slots around
 * the current week and keeps the outcome in an immutable State. The StateObserver delegate redraws
 * the view each time state is assigned. Depending on that state, the view gets either week rows
 * centred on the current week or an empty-state message chosen from the last API error code. Day
 * clicks and empty-message actions come back through public methods that read the same state and
 * server config, and detaching clears the in-flight flag so a later attach can fetch again.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import time.Clock
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView.Action.HOW_TO_PAY
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView.Action.SETTINGS_CASHLESS
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView.Action.WHAT_ARE_SLOTS
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Weeks
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiErrorCode.COURIER_INSUFFICIENT_BALANCE_FOR_TIME_SLOTS
import ru.mibetec.base.model.network.error.ApiErrorCode.NETWORK_ERROR
import ru.mibetec.base.model.network.error.ApiErrorCode.TIME_SLOTS_UNAVAILABLE_FOR_CASH_COURIERS
import ru.mibetec.base.model.network.error.ApiErrorCode.UNKNOWN_ERROR
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus.UNAVAILABLE
import ru.mibetec.model.region.RegionProviderContract
import si.WeekItem

class TimeslotsCalendarPresenter(
    private val contractProvider: ContractProvider,
    private val currencyFormatUtils : CurrencyFormatUtils,
    private val strings : StringResources,
    private val timeslotsProvider : TimeslotsContract,
    private val firstDayOfWeek: Int,
    private val wrapper: CourierWrapper,
    private val regionProviderContract : RegionProviderContract,
    private val timeSlotCalendarProvider: TimeSlotCalendarProvider,
    private val appConfigProvider : AppConfigRepository,
    private val clock : Clock
) : BasePresenter<TimeslotsCalendarView>() {

    /**
     * Half-width of the window: fetchCalendar loads this many weeks on each side of the current
     * week, and renderState draws the same span.
     */
    private val fetchRange = Weeks.weeks(4)

    /**
     * Starts with an empty one-day calendar for today. Every later assignment, even of an equal
     * State, calls renderState through StateObserver.
     */
    private var state by StateObserver(
        State(
            calendar = TimeSlotCalendar(
                since = clock.today(),
                until = clock.today()
            ),
            isFetchingCalendar = false,
            lastUpdateError = null
        )
    )

    private fun renderState(newState: State) {
        // Runs even with no view attached, because updateErrorState does its own null check on the
        // view.
        updateErrorState()

        val view = view ?: return

        when {
            newState.isFetchingCalendar -> view.hideLoading()
            newState.calendar.hasTimeSlots() && newState.lastUpdateError == null -> {
                val items = mutableListOf<WeekItem>()

                // With fetchRange of 4 weeks, rows start four weeks before the current week's
                // start, and the loop makes 8 rows. Rows 0 to 3 are past weeks, row 4 is the
                // current week, and rows 5 to 7 follow it.
                val startDate = getWeekStart(clock.today()) - fetchRange

                (0 until fetchRange.weeks * 2).map { startDate + Weeks.weeks(it) }.forEach { weekStart ->

                    items += WeekItem(
                        start = weekStart,
                        today = clock.today(),
                        calendar = newState.calendar,
                        currencyFormatUtils = currencyFormatUtils,
                        strings = strings,
                        regionProviderContract = regionProviderContract
                    )

                }

                // Index 4 (fetchRange.weeks) is the current week, because the rows begin exactly
                // fetchRange weeks earlier.
                view.showTimeslots(
                    days = items,
                    selectedDayPosition = fetchRange.weeks
                )

            }
            else -> {
                val appConfig = appConfigProvider.serverConfig
                // Null unless the instructions URL is present and not blank. The same secondary
                // action is attached to all three empty-state messages below.
                val whatAreSlotsAction = appConfig.timeslotInstructionsUrl?.takeUnless { it.isBlank() }?.let {
                    TimeslotsEmptyMessageView.Action.WHAT_ARE_SLOTS
                }

                view.showEmptyMessage(
                    when (newState.lastUpdateError) {
                        // A failed fetch stores the first ApiException code, so this branch
                        // depends on the server listing this code first.
                        COURIER_INSUFFICIENT_BALANCE_FOR_TIME_SLOTS -> {
                            val message = strings.getString(R.string.timeslots_insufficient_balance)
                            // HOW_TO_PAY is offered only when a non-blank top-up URL exists.
                            // onEmptyMessageAction's non-null assertion relies on that.
                            val action = appConfigProvider.serverConfig.balanceTopUpInstructionsUrl?.takeUnless { it.isBlank() }?.let {
                                TimeslotsEmptyMessageView.Action.HOW_TO_PAY
                            }
                            TimeslotsEmptyMessageView.Message(null, message, action, whatAreSlotsAction)
                        }
                        TIME_SLOTS_UNAVAILABLE_FOR_CASH_COURIERS -> {
                            val message = strings.getString(R.string.timeslots_empty_only_for_cashless_msg)
                            // Couriers whose self-employed status is UNAVAILABLE get the message
                            // with no settings action.
                            val action = when (wrapper.model.entity.russianSelfEmployedStatus) {
                                UNAVAILABLE -> null
                                else -> SETTINGS_CASHLESS
                            }
                            TimeslotsEmptyMessageView.Message(null, message, action, whatAreSlotsAction)
                        }
                        else -> {
                            val title = strings.getString(R.string.empty_timeslots_title)
                            val message =
                                strings.formatString(
                                    R.string.empty_timeslots_message,
                                    formatDaysLabel(newState.calendar.timeSlotVisibilityDaysCount)
                                )
                            TimeslotsEmptyMessageView.Message(title, message, null, whatAreSlotsAction)
                        }
                    }
                )
            }
        }
    }

    /**
     * Null, UNKNOWN_ERROR and NETWORK_ERROR are treated as unknown; any specific server code
     * counts as known.
     */
    private fun isKnownError(errorCode: ApiErrorCode?): Boolean =
        when (errorCode) {
            null, UNKNOWN_ERROR, NETWORK_ERROR -> false
            else -> true
        }

    private fun updateErrorState() {
        // Passes true whenever there is no error or only an unknown or network error, and false
        // once a specific server code is stored.
        view?.setRefreshing(!isKnownError(state.lastUpdateError))
    }

    private fun fetchCalendar() {
        // Prevents overlapping loads. The flag is cleared on success, on failure and on detach.
        if (state.isFetchingCalendar) {
            return
        }

        val currentWeek = getWeekStart(clock.today())

        // The load spans eight weeks in total: four weeks before the current week's start through
        // four weeks after it, matching the rows renderState builds.
        val startDate = currentWeek - fetchRange
        val endDate = currentWeek + fetchRange

        // Each of these assignments re-renders through StateObserver, so the view sees the
        // fetching state before the result arrives.
        state = state.copy(isFetchingCalendar = true)
        timeSlotCalendarProvider
            .load(since = startDate, until = endDate)
            .observeOnMainFlowable()
            .subscribe(
                { calendar ->
                    state = state.copy(
                        calendar = calendar,
                        isFetchingCalendar = false,
                        lastUpdateError = null
                    )
                },
                { error ->
                    val lastUpdateError = when (error) {
                        is ApiException -> error.error.codes.firstOrNull() ?: UNKNOWN_ERROR
                        else -> UNKNOWN_ERROR
                    }

                    // The previous calendar is kept on failure; only the flag and the error code
                    // change.
                    state = state
                        .copy(
                            isFetchingCalendar = false,
                            lastUpdateError = lastUpdateError
                        )
                }
            )
            .disposeAfterDetach()
    }

    // Steps back day by day until the configured first day of the week is reached.
    private fun getWeekStart(anyDay: LocalDate): LocalDate {
        var date = anyDay
        // dayOfWeek is Joda's 1 (Monday) to 7 (Sunday). For example, with firstDayOfWeek 1 and a
        // Thursday, the loop steps back three days to Monday.
        while (date.dayOfWeek != firstDayOfWeek) {
            date = date.minusDays(1)
        }
        return date
    }

    private fun formatDaysLabel(days: Days): CharSequence = when {
        // Whole weeks are written as weeks and anything else as days. For example, 14 days gives
        // count 2 and uses week_2_4, 10 days uses days_5_0 with count 10, and 0 falls through to
        // the days branch.
        days.days != 0 && days.days % DateTimeConstants.DAYS_PER_WEEK == 0 -> strings.getPlural(
            count = days.toStandardWeeks().weeks,
            res1 = R.string.week_1,
            res24 = R.string.week_2_4,
            res50 = R.string.week_5_0
        )
        else -> strings.getPlural(
            count = days.days,
            res1 = R.string.days_1,
            res24 = R.string.days_2_4,
            res50 = R.string.days_5_0
        )
    }

    fun onEmptyMessageAction(action: TimeslotsEmptyMessageView.Action) {
        when (action) {
            // These handlers assume a view is attached, because view is asserted non-null.
            SETTINGS_CASHLESS        -> view!!.showContent()
            HOW_TO_PAY            -> {
                Analytics.logEvent(DebtInstructionsOpened(HelpEvents.Source.TIME_SLOTS))

                // The top-up URL is re-read here rather than taken from the rendered message, so
                // it must still be non-null in the current server config.
                view!!.showError(appConfigProvider.serverConfig.balanceTopUpInstructionsUrl!!)
            }
            WHAT_ARE_SLOTS                    -> view!!.showError(appConfigProvider.serverConfig.timeslotInstructionsUrl!!)
        }
    }

    fun onDayClicked(date: LocalDate) {
        // A date outside the loaded range gives null, so the click is ignored, as it is for a day
        // with no slots.
        val day = state.calendar.days[date]

        if (day?.hasAnySlots() == true) {
            view!!.showSelectedDay(date)
        }
    }

    override fun onViewAttached(view: TimeslotsCalendarView) {
        // The order here matters: the listener is registered and the error state shown before
        // fetchCalendar starts the load that re-renders the view.
        timeslotsProvider.clearCache()

        wrapper.addOnUpdateListener(updateListener)

        updateErrorState()

        contractProvider.updateWithoutNotification()

        timeSlotCalendarProvider.markScheduleViewed()

        fetchCalendar()
    }

    fun refreshIfNeeded(refresh: Boolean) {
        if (refresh) {
            fetchCalendar()
        }
    }

    override fun onViewDetached() {
        wrapper.removeOnUpdateListener(updateListener)
        // Clears the flag so fetchCalendar's guard does not block the load on the next attach if
        // this one never finished.
        state = state.copy(isFetchingCalendar = false)
    }

    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateSucceeded(updatable: Updatable) {
            // Only a successful courier update refreshes the refreshing flag; start and failure
            // are ignored.
            updateErrorState()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}

        override fun onUpdateStarted(updatable: Updatable) {}
    }

    private data class State(
        val calendar: TimeSlotCalendar,
        val isFetchingCalendar: Boolean = false,
        val lastUpdateError: ApiErrorCode? = null
    )

    /**
     * ObservableProperty calls afterChange after every set, which turns each state assignment into
     * a full renderState pass.
     */
    private inner class StateObserver(initialValue: State) : ObservableProperty<State>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
            renderState(newState = newValue)
        }
    }
}
