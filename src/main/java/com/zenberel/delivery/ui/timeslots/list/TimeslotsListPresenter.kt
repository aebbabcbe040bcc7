/*
 * Builds the list of delivery timeslots for one date and pushes it to the view. Slot and contract
 * state comes from timeSlotListProvider, while provider supplies the selected geo key points and
 * the current filter. Each render joins these into booked, cancelled, finished and bookable items,
 * plus a count subtitle and an optional notice about slots hidden by the filter. Any assignment to
 * state, and any emission of geo points or filter, triggers a full rerender. onViewAttached
 * subscribes to these streams, renders from cached state, shows the title, resets a stale filter
 * and only then requests fresh data.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.delivery.korea.R
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.list.TimeSlotListState
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.details.TimeslotKey
import com.zenberel.delivery.ui.timeslots.format as formatPayment
import xi.TimeslotItem
import kotlin.properties.Delegates
import timeslotfilter.TimeslotTypeFilter as FilterNotice
import timeslotfilter.TimeslotTypeFilter.TimeslotType as FilterItem
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.base.utils.observeOnMainSingle
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsFilterStartIntervalAppliedEvent
import ru.mibetec.model.analytics.events.TimeSlotsFilterStartPointAppliedEvent
import ru.mibetec.model.analytics.events.TimeslotEvents.FilterApplyReason
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.vehicle.local.VehicleType
import timeslots.ShortTimeSlot

/**
 * Bound to a single date: every date-keyed call to timeSlotListProvider and the title use the
 * constructor value.
 */
class TimeslotsListPresenter(
    private val date: LocalDate,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val formatter: DateFormatterApi,
    private val provider: TimeslotsContract,
    private val strings: StringResources,
    private val knownVehicleTypes: List<VehicleType>,
    private val countryProviderContract: CountryProvider,
    private val regionProviderContract: RegionProviderContract,
    private val timeSlotListProvider: TimeSlotListProvider

) : BasePresenter<TimeslotsListView>() {

    /**
     * Read once at construction.
     */
    private val currentFilter: TimeslotFilter = provider.currentTimeslot

    /**
     * The initial value is read synchronously from getState(date) and does not fire the observer.
     * After that, any assignment rerenders, even of an equal state, because the callback ignores
     * the old and new values and rerenders from the field.
     */
    private var state: TimeSlotListState by Delegates.observable(timeSlotListProvider.getState(date)) { _, _, _ ->
        reloadTimeslots()
    }

    /**
     * Logs one event per active filter part. Because this runs on every render, a filter with both
     * area and interval logs two events each time state, geo points or filter change.
     */
    private fun trackFilterAnalytics(timeSlotFilter: TimeslotFilter, reason: FilterApplyReason) {

        if (timeSlotFilter.area != null) {
            Analytics.logEvent(TimeSlotsFilterStartPointAppliedEvent(reason))
        }
        if (timeSlotFilter.interval != null) {
            Analytics.logEvent(TimeSlotsFilterStartIntervalAppliedEvent(reason))
        }
    }

    /**
     * Always reads the live geo points and filter from provider. PRESAVED is the default for state
     * and geo point updates, and only the filter stream passes MANUAL.
     */
    private fun reloadTimeslots(reason: FilterApplyReason = FilterApplyReason.PRESAVED) {
        renderTimeslots(state, provider.selectedGeoKeyPoints, provider.currentTimeslot, reason)
    }

    @Suppress("UseIfInsteadOfWhen")
    private fun renderTimeslots(
        state: TimeSlotListState,
        geoKeyPoints: List<GeoKeyPoint>,
        filter: TimeslotFilter,
        reason: FilterApplyReason
    ) {

        val availableSlots = state.list.slots
        val contracts = state.list.contracts

        // Booked and cancelled contracts are shown only when their slot is in this filtered list.
        // A contract whose slot is missing or filtered out is dropped by mapNotNull.
        val filteredSlots = availableSlots.filter { ts -> filter.matchesSlot(ts) }

        val bookedTimeslots = contracts.filter { it.status == ContractStatus.ACTIVE }.mapNotNull { tsc ->
            filteredSlots.firstOrNull { it.id == tsc.timeSlotId }?.let { ts ->
                createBookedItem(tsc, ts)
            }
        }
        val cancelledTimeslots = contracts.filter { it.status == ContractStatus.CANCELED }.mapNotNull { tsc ->
            filteredSlots.firstOrNull { it.id == tsc.timeSlotId }?.let { ts ->
                createCancelledItem(tsc, ts)
            }
        }

        // Finished contracts bypass the filter and look in the unfiltered slots. The slot may
        // still be absent, and createFinishedItem handles that null.
        val finishedTimeslots = contracts.filter { it.status == ContractStatus.COMPLETED }.map { tsc ->
            createFinishedItem(tsc, availableSlots.firstOrNull { it.id == tsc.timeSlotId })
        }

        // Pair TimeSlot for available geoKeyPoint
        val availableSlotPairs = availableSlots
            .filter { it.isBookable }
            .flatMap { slot ->
                slot.geoKeyPointIds.mapNotNull { pointId ->
                    geoKeyPoints
                        .firstOrNull { it.keyPointId == pointId }
                        ?.let { it to slot }
                }
            }
        // A pair stays bookable only when no contract of any status uses the same slot and start
        // point, and both the point and the slot pass the filter. Example: slot S has points A and
        // B, both selected, and a contract exists on S starting at A, so only (B, S) becomes an
        // item.
        val availableTimeslots = availableSlotPairs
            .filter { (geoKeyPoint, ts) -> contracts.none { tsc -> tsc.timeSlotId == ts.id && tsc.start?.keyPointId == geoKeyPoint.keyPointId } }
            .filter { (geoKeyPoint, ts) -> filter.containsPoint(geoKeyPoint) && filter.matchesSlot(ts) }
            .map { (geoKeyPoint, ts) -> createSlotItem(geoKeyPoint, ts) }

        // This count does not exclude contracted pairs, so the subtitle can report more slots than
        // the bookable items actually shown.
        val availableSlotItemsFiltered = availableSlotPairs.filter { (geoKeyPoint, ts) ->
            filter.containsPoint(geoKeyPoint) && filter.matchesSlot(ts)
        }

        // Display order is booked, cancelled, finished, then bookable. Within each group, the
        // order follows the contracts or slots in the state.
        val timeslotItems =
            bookedTimeslots +
                cancelledTimeslots +
                finishedTimeslots +
                availableTimeslots
        val slotPlural = formatCountWithNoun(availableSlotItemsFiltered.size)
        val subtitle = strings.format(R.string.timeslots_list_modern_count, "count" to slotPlural)
        // Chips come in a fixed order: interval, then points, then one tag chip per place that
        // provider returns for the filter's tag codes.
        val filterItems = listOfNotNull(createIntervalFilterItem(filter), createPointsFilterItem(filter)) + provider
            .getPlacesByCodes(filter.tags.toList())
            .map { FilterItem.TagFilterItem(tag = it) }
        // Example: 5 pairs exist and 3 pass the filter, so 2 are hidden and the notice uses the
        // count 2 with its plural noun.
        val availableSlotButNotMatchedFilter = availableSlotPairs.size - availableSlotItemsFiltered.size
        val notice = strings.format(
            R.string.timeslots_list_modern_active_notice,
            "count" to formatCountWithNoun(availableSlotButNotMatchedFilter)
        )
        // The notice appears only when at least one chip can be removed and at least one pair is
        // hidden by the filter.
        val message = when {
            // There no available slots after filtering anything. So ignore notice.
            filterItems.isEmpty() || availableSlotButNotMatchedFilter <= 0 -> null
            else -> FilterNotice(notice, filterItems)
        }

        // Analytics are logged even when no view is attached, because the logging happens before
        // the view check.
        trackFilterAnalytics(filter, reason)
        // Without an attached view, the list is computed but nothing is shown. The progress flag
        // comes from the state's isFetchingList.
        view?.let {
            it.showProgress(visible = state.isFetchingList)
            it.showTimeslots(message, subtitle, timeslotItems)
        }
    }

    private fun storeTimeslots(state: TimeSlotListState) {
        this.state = state
    }

    /**
     * Joins the long date without year and the lowercased weekday with a comma. Requires an
     * attached view, and it is called only from onViewAttached.
     */
    private fun showDateTitle() {
        val datePart = formatter.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, date)
        val weekDayPart = formatter.formatLocalDate(DateFormatter.Format.WEEK_DAY, date)
            .toLowerCaseUs()
        val title = "$datePart, $weekDayPart"
        view!!.showTitle(title)
    }

    /**
     * The key combines the slot id with the key point id, so one slot offered at two start points
     * gives two distinct items.
     */
    private fun createSlotItem(geoKeyPoint: GeoKeyPoint, ts: ShortTimeSlot): TimeslotItem {
        return TimeslotItem(
            key = TimeslotKey.createTimeslotKey(ts.id.value, geoKeyPoint.keyPointId),
            cost = formatPayment(createPayment(ts), currencyFormatUtils, strings),
            interval = formatPeriod(ts.startDateTime, ts.finishDateTime),
            timeslotTransportType = Timeslot.TransportType.fromVehicleTypeId(
                ts.vehicleTypeId,
                knownVehicleTypes
            ),
            startAddressName = geoKeyPoint.name,
            tags = provider.getPlacesByCodes(ts.codes)
        )
    }

    /**
     * CONFIRMED and NOT_REQUIRED share the booked icon and primary colour but get different texts.
     * Every other confirmation state gets the not-confirmed icon, text and warning colour.
     */
    private fun createBookedItem(
        contract: ContractSummary,
        ts: ShortTimeSlot
    ): TimeslotItem {
        val statusRes: Int
        val statusText: String
        val statusTextColor: Int

        when (contract.confirmationState) {
            ContractConfirmationState.CONFIRMED,
            ContractConfirmationState.NOT_REQUIRED -> {
                statusRes = R.drawable.timeslots_list_modern_slot_status_ic_booked
                statusText = when (contract.confirmationState) {
                    ContractConfirmationState.NOT_REQUIRED -> strings.getString(
                        R.string.timeslots_list_modern_item_slot_status_booked
                    )
                    else -> strings.getString(
                        R.string.timeslot_booked_confirmed_state
                    )
                }
                statusTextColor = R.color.primary_20
            }
            else -> {
                statusRes = R.drawable.timeslots_list_modern_slot_status_ic_booked_not_confirmed
                statusText = strings.getString(R.string.timeslot_booked_not_confirmed_state)
                statusTextColor = R.color.warning_20
            }
        }

        // The key comes from the contract id rather than the slot. The cost is still derived from
        // the slot's payment fields, unlike cancelled and finished items.
        return TimeslotItem(
            key = TimeslotKey.createContractKey(contract.id.value),
            status = TimeslotItem.Status.IconTextStatus(statusRes, statusText, statusTextColor),
            cost = formatPayment(createPayment(ts), currencyFormatUtils, strings),
            interval = formatPeriod(ts.startDateTime, ts.finishDateTime),
            timeslotTransportType = Timeslot.TransportType.fromVehicleTypeId(
                ts.vehicleTypeId,
                knownVehicleTypes
            ),
            startAddressName = contract.start?.name,
            tags = provider.getPlacesByCodes(ts.codes)
        )
    }

    private fun createCancelledItem(
        contract: ContractSummary,
        ts: ShortTimeSlot
    ): TimeslotItem {
        val status = TimeslotItem.Status.IconTextStatus(
            R.drawable.timeslots_list_modern_slot_status_ic_cancelled,
            strings.getString(R.string.timeslots_list_modern_item_slot_status_cancelled),
            R.color.error_20
        )

        // Cost is the contract's own payment, not the slot's payment fields.
        return TimeslotItem(
            key = TimeslotKey.createContractKey(contract.id.value),
            status = status,
            cost = currencyFormatUtils.formatMoney(contract.payment),
            interval = formatPeriod(ts.startDateTime, ts.finishDateTime),
            timeslotTransportType = Timeslot.TransportType.fromVehicleTypeId(
                ts.vehicleTypeId,
                knownVehicleTypes
            ),
            startAddressName = contract.start?.name,
            tags = provider.getPlacesByCodes(ts.codes)
        )
    }

    /**
     * The slot is nullable because a completed contract may refer to a slot no longer in the list.
     * In that case the transport is UNDEFINED, the interval comes from the contract's own since
     * and until, and tags are always empty.
     */
    private fun createFinishedItem(contract: ContractSummary, ts: ShortTimeSlot?): TimeslotItem {
        val status = TimeslotItem.Status.IconTextStatus(
            R.drawable.timeslots_list_modern_slot_status_ic_booked,
            strings.getString(R.string.timeslots_list_modern_item_slot_status_finished),
            R.color.gray_1
        )
        val transportType: Timeslot.TransportType = if (ts != null) {
            Timeslot.TransportType.fromVehicleTypeId(ts.vehicleTypeId, knownVehicleTypes)
        } else {
            Timeslot.TransportType.UNDEFINED
        }

        return TimeslotItem(
            key = TimeslotKey.createContractKey(contract.id.value),
            status = status,
            cost = currencyFormatUtils.formatMoney(contract.payment),
            interval = formatPeriod(contract.since, contract.until),
            timeslotTransportType = transportType,
            startAddressName = contract.start?.name,
            tags = emptyList()
        )
    }

    /**
     * Compares the filter's country and region with the current ones. On a mismatch it calls
     * provider.refresh(), and shows the warning only if the snapshot taken before the refresh was
     * non-empty, so a user without a filter sees no warning.
     */
    private fun resetFilterIfChanged() {
        val currentFilter = provider.currentTimeslot
        if (currentFilter.country != countryProviderContract.country ||
            currentFilter.region != regionProviderContract.getCurrentRegion()
        ) {
            provider.refresh()
            if (!currentFilter.isEmpty)
                view!!.showResetFilterWarning()
        }
    }

    /**
     * Both ends use the formatter's short time form, joined with a spaced dash.
     */
    private fun formatPeriod(since: DateTime, until: DateTime): String {
        return "${formatter.formatShortTime(since)} - ${formatter.formatShortTime(until)}"
    }

    /**
     * Nothing is returned here. The result reaches the presenter through the observe(date)
     * subscription, which assigns state.
     */
    private fun requestTimeslots() {
        timeSlotListProvider.refresh(date)
    }

    private fun createIntervalFilterItem(filter: TimeslotFilter): FilterItem.IntervalFilterItem? {
        return if (filter.interval != null) {
            FilterItem.IntervalFilterItem(strings.getString(R.string.timeslots_list_modern_filter_interval))
        } else {
            null
        }
    }

    private fun createPointsFilterItem(filter: TimeslotFilter): FilterItem.PointsFilterItem? {
        return if (filter.area != null) {
            FilterItem.PointsFilterItem(strings.getString(R.string.timeslots_list_modern_filter_points))
        } else {
            null
        }
    }

    /**
     * Delegates to strings.plural with three noun forms, chosen from count, for both the subtitle
     * and the notice.
     */
    private fun formatCountWithNoun(count: Int): String {
        return strings.plural(
            count,
            R.string.shifts_1_nominative,
            R.string.shifts_2_4_nominative,
            R.string.shifts_5_0_nominative
        )
    }

    /**
     * When hasTotalPayment accepts the total courier payment, the item shows that total with its
     * approximate flag. Otherwise it shows the guaranteed amount together with the per-minute
     * amount.
     */
    private fun createPayment(ts: ShortTimeSlot) = if (MoneyUtils.hasTotalPayment(ts.totalCourierPayment)) {
        TimeslotDetails.Payment.ApproximateAmount(
            total = ts.totalCourierPayment,
            isApproximateValue = ts.isTotalCourierPaymentApproximate
        )
    } else {
        TimeslotDetails.Payment.FixWithPerMinute(
            amount = ts.guaranteeAmount,
            amountPerMinute = ts.guaranteeAmountPerMinute
        )
    }

    // PUBLIC API

    @Suppress("UNUSED")
    fun refresh() {
        provider.reset()
    }

    fun removeFilter(type: FilterItem) {
        val currentFilter = provider.currentTimeslot
        // The local currentFilter is the live filter. Interval and points chips clear their
        // field; a tag chip drops only its own code.
        val filter = when (type) {
            is FilterItem.IntervalFilterItem -> currentFilter.copy(interval = null)
            is FilterItem.TagFilterItem -> currentFilter.copy(tags = currentFilter.tags.filter { tag -> tag != type.tag.code }.toSet())
            is FilterItem.PointsFilterItem -> currentFilter.copy(area = null)
        }
        // No render happens here directly. The list updates when observeSelectedTimeslot emits the
        // new filter, and that render is tagged MANUAL.
        provider.setCurrentTimeslot(filter)
    }

    /**
     * Requests the list for this presenter's date again. The outcome arrives through the state
     * subscription.
     */
    fun onRetry() {
        requestTimeslots()
    }

    override fun onViewAttached(view: TimeslotsListView) {
        super.onViewAttached(view)

        // Each emission is stored into state, and the observable delegate then rerenders. The
        // disposable is registered so it can be cleared with the view.
        addDisposable(
            timeSlotListProvider
                .observe(date)
                .observeOnMainObservable()
                .subscribe { storeTimeslots(it) }
        )

        // Changes to geo key points alter which pairs are bookable, so this rerenders using the
        // default PRESAVED reason.
        addDisposable(
            provider
                .geoKeyPointsObservable
                .observeOnMainSingle()
                .subscribe {
                    reloadTimeslots()
                }
        )

        // Filter changes, including those made by removeFilter and resetFilterIfChanged, rerender
        // here with reason MANUAL.
        addDisposable(
            provider
                .observeSelectedTimeslot()
                .observeOnMainSingle()
                .subscribe {
                    reloadTimeslots(FilterApplyReason.MANUAL)
                }
        )

        // Onboarding is shown only when provider reports that booking is available.
        if (provider.isBookingAvailable) {
            view.showOnboarding()
        }

        // The timed hint appears only when some filter is already active at attach time.
        if (!provider.currentTimeslot.isEmpty) {
            view.showTimedHint()
        }

        // Renders the cached state first so the list is visible immediately. resetFilterIfChanged
        // runs next and may change the filter, which rerenders through the filter stream. The
        // fresh request comes last, and its result arrives through the state subscription.
        reloadTimeslots()
        showDateTitle()
        resetFilterIfChanged()
        requestTimeslots()
    }
}
