/*
 * Presents the courier's list of available orders and order batches, or an empty-state explanation
 * when nothing can be shown. Once a view is attached, a repository stream delivers a pair of list
 * state and items; both are cached in fields and passed to renderList. renderList builds either
 * date-grouped adapter items or an empty state, chosen by a priority-ordered rule chain. Refreshes
 * come from several sources: view attach, connectivity changes, manual refresh, a forced location
 * send, resuming work, and a one-second interval timer used only in batch mode. onStart and onStop
 * pair the courier-status subscription and that timer, while onViewAttached and onViewDetached
 * pair the connectivity listener.
 */
package com.zenberel.delivery.ui.orders.available.list

import android.location.LocationManager
import android.os.Build

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter

import time.Clock

import com.delivery.korea.R
import com.zenberel.delivery.location.LocationPermissionManager as LocationPermissions
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersEmptyState.ButtonType
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import com.zenberel.utils.DateTimeUtils

import location.LocationProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import app.log.CrashReporter as ErrorReporter
import app.log.Logger as LoggerHelper

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.base.utils.observeOnMainSingle
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpEvents.Source
import ru.mibetec.model.analytics.events.OrderEvents.OrderType
import ru.mibetec.model.analytics.events.OrderEvents.RefreshType
import ru.mibetec.model.analytics.events.ProfileEvents.WorkingStatus
import ru.mibetec.model.analytics.events.OrderListOpenedEvent
import ru.mibetec.model.analytics.events.OrderListRefreshedEvent
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import ru.mibetec.model.vehicle.VehicleRepository

import timezone.TimeZoneProvider

class AvailableOrdersListPresenter(
    private val mode: OrderListItemsMode,
    private val authorizationManager: AuthorizationManager,
    private val appConfigProvider: AppConfigRepository,
    private val vehicleProvider: VehicleRepository,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val country: Country,
    private val distanceFormatUtils: DistanceFormatter,
    private val timeZoneProvider: TimeZoneProvider,
    private val clock: Clock,
    private val dateFormatter: DateFormatterApi,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val locationManager: LocationManager,
    private val strings: StringResources,
    private val apiTemplateFormatterContract: ApiTemplateFormatter,
    private val orderSelectionProvider: OrderSelectionProvider,
) : BasePresenter<AvailableOrdersListView>() {

    /**
     * True while a location send plus order fetch is running; forceLocationUpdate uses it to
     * refuse overlapping runs, and buildEmptyState shows a progress state while it is set.
     */
    private var locationUpdateInProgress: Boolean = false
    /**
     * Limits the automatic retry for an outdated location to once per view attach; onViewAttached
     * resets it to false.
     */
    private var outdatedLocationRetried: Boolean = false
    /**
     * Set while resumeWork is changing the working status; the not-working empty state uses it to
     * hide its start button and pass the in-progress flag.
     */
    private var workResumeInProgress = false

    /**
     * Last list state from the repository stream; it stays null until the first emission, and
     * renderList draws nothing before then.
     */
    private var listState: OrderListItemsRepository.AvailableOrderListItemsState? = null

    /**
     * Last items from the stream; the click and selection lookups search this list, so they find
     * nothing before the first emission.
     */
    private var orders: List<OrderListItem>? = null
    private var screenLockSubscription: Disposable? = null
    private var autoupdateSubscription: Disposable? = null

    /**
     * Every assignment re-renders the list, so a selection mode pushed by the provider immediately
     * updates the checked state of each row; it starts from the provider's current mode.
     */
    private var orderSelectionMode: OrderSelectionProvider.Mode by Delegates.observable(
        orderSelectionProvider.currentMode
    ) { _, _, _ ->
        renderList()
    }

    private fun disposeAutoupdateTimer() {
        autoupdateSubscription?.dispose()
    }

    private fun disposeScreenLockSubscription() {
        screenLockSubscription?.dispose()
    }

    /**
     * Subscribed once per view attach and disposed on detach; emissions arrive on the main thread
     * because they touch the view.
     */
    private fun subscribeToData() {
        val dataSource = orderListItemsProvider
            .observeAvailableItems(mode)
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = dataSource.subscribe { dataState ->
            val listStateLocal = dataState.first
            // The pair's first element is the list state and the second is the items.
            val ordersLocal = dataState.second
            // The last-update title is only refreshed when the state carries a successful update
            // time; otherwise the previous title stays.
            listStateLocal.lastSuccessfulUpdate
                ?.let {
                    DateTimeUtils.registerTime(it)
                    notifyLastUpdateTime(it)
                }
            // Rendering uses the fresh values passed in explicitly; the fields are stored
            // afterwards so later argument-less renderList calls, such as selection or location
            // changes, reuse this emission.
            renderList(listStateLocal, ordersLocal)
            this.listState = listStateLocal
            this.orders = ordersLocal
        }
        disposable.disposeAfterDetach()
    }

    private fun sendAutomaticRefreshAnalytics() {
        Analytics.logEvent(
            OrderListRefreshedEvent(
                type = OrderType.AVAILABLE,
                workingStatus = workingStatus,
                refreshType = RefreshType.AUTOMATIC
            )
        )
    }

    private fun sendManualRefreshAnalytics() {
        Analytics.logEvent(
            OrderListRefreshedEvent(
                type = OrderType.AVAILABLE,
                workingStatus = workingStatus,
                refreshType = RefreshType.MANUAL
            )
        )
    }

    /**
     * Starts a background refresh of kind AUTO_BY_UI and keeps only error logging; nothing is
     * rendered from the result here, and the subscription is not tied to the view.
     */
    private fun updateDataAutomatically() {
        orderListItemsProvider
            .getAvailableItems(mode, OrdersUpdateContext.AUTO_BY_UI)
            .subscribe(
                {},
                {
                    LoggerHelper.errorWithStackTrace("Failed to update available orders list", it)
                }
            )
            .ignore()
    }

    /**
     * Refresh of kind MANUAL_BY_COURIER whose result is reported to the user as a message with the
     * order count and a plural form from three string variants; failures show a generic fetch
     * error.
     */
    private fun updateDataManually() {
        val task = orderListItemsProvider
            .getAvailableItems(mode, OrdersUpdateContext.MANUAL_BY_COURIER)
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = task.subscribe(
            { orders ->
                view?.showMessage(
                    strings.format(
                        R.string.updated_available,
                        orders.size,
                        strings.pluralize(
                            orders.size,
                            R.string.orders_1,
                            R.string.orders_2_4,
                            R.string.orders_5_0
                        )
                    )
                )
            },
            {
                LoggerHelper.errorWithStackTrace("Unable to update orders list", it)
                view?.showError(strings.getString(R.string.fetch_orders_unknown_error))
            }
        )
        disposable.disposeAfterDetach()
    }

    /**
     * Requires an attached view because of the non-null assertion; it is only reached from the
     * data subscription, which is disposed on detach.
     */
    private fun notifyLastUpdateTime(time: DateTime) {
        view!!.showTitle(
            strings.getString(R.string.last_update) + " " + dateFormatter.formatDateTime(
                DateFormatter.Format.DATE_TIME_MEDIUM,
                time
            )
        )
    }

    /**
     * Checks the rules in the when below from top to bottom and uses the first that holds, so the
     * order is the priority. For example, with no internet and no successful load ever, the
     * internet-required message wins even if lastError is also set; with internet but a lastError,
     * the fetch error wins over any hidden reason or location problem.
     */
    private fun buildEmptyState(
        listState: OrderListItemsRepository.AvailableOrderListItemsState
    ): AvailableOrdersEmptyState {
        // These probes are read fresh on every render, so permission or provider changes show up
        // on the next renderList call.
        val isInternetConnectionAvailable = InternetConnection.isConnected()
        val lastSuccessfulUpdate = listState.lastSuccessfulUpdate
        val isLoadedSuccessfullyAtLeastOnce = lastSuccessfulUpdate != null

        val hasLocationPermission = LocationPermissions.hasCoarseLocationPermission()
        val hasFineLocationPermission = LocationPermissions.hasFineLocationPermission()

        // Location counts as available if either the GPS or the network provider is enabled.
        val isLocationAvailable =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        val isLocationFake = LocationProvider.getInstance().isFakeLocation

        // Server-side hidden reasons for region, timetable, ban and on-demand mode come before the
        // local permission and location checks, so the device's location state is never shown for
        // them.
        return when {
            !isInternetConnectionAvailable && !isLoadedSuccessfullyAtLeastOnce -> {
                AvailableOrdersEmptyState(
                    additionalMessage = strings.getString(R.string.internet_requared),
                    canRetry = true
                )
            }
            listState.lastError != null -> {
                AvailableOrdersEmptyState(
                    additionalMessage = strings.getString(R.string.fetch_orders_unknown_error),
                    canRetry = true
                )
            }
            listState.hiddenReason == OrdersHiddenReason.DISABLED_IN_REGION -> {
                AvailableOrdersEmptyState(
                    additionalMessage = strings.getString(R.string.hidden_reason_disabled_in_region)
                )
            }
            listState.hiddenReason == OrdersHiddenReason.DISABLED_BY_TIMETABLE -> {
                AvailableOrdersEmptyState(
                    additionalMessage = strings.getString(R.string.hidden_reason_disabled_by_timetable)
                )
            }
            listState.hiddenReason == OrdersHiddenReason.COURIER_IS_TEMPORARILY_BANNED -> {
                AvailableOrdersEmptyState(
                    additionalMessage = strings.getString(R.string.hidden_reason_courier_is_temporarily_banned)
                )
            }
            listState.hiddenReason == OrdersHiddenReason.COURIER_ON_DEMAND_ENABLED -> {
                // The on-demand settings button is only offered from API level 23 (M) upward; on
                // older devices the message is shown without a button.
                AvailableOrdersEmptyState(
                    additionalMessage = strings.getString(R.string.hidden_reason_on_demand_mode_enabled),
                    button = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.hidden_reason_on_demand_mode_settings),
                        type = ButtonType.OnDemandSettings
                    ) else null
                )
            }
            !hasLocationPermission -> {
                AvailableOrdersEmptyState(
                    title = strings.getString(R.string.orders_hidden_unknown_location),
                    additionalMessage = strings.getString(R.string.orders_hidden_missing_permission_title),
                    button = AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.orders_hidden_missing_permission_action),
                        type = ButtonType.ShowDeviceSettings
                    )
                )
            }
            !hasFineLocationPermission -> {
                AvailableOrdersEmptyState(
                    title = strings.getString(R.string.orders_hidden_unknown_location),
                    additionalMessage = strings.getString(R.string.orders_hidden_missing_fine_permission_title),
                    button = AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.orders_hidden_missing_permission_action),
                        type = ButtonType.ShowDeviceSettings
                    )
                )
            }
            !isLocationAvailable -> {
                AvailableOrdersEmptyState(
                    title = strings.getString(R.string.orders_hidden_unknown_location),
                    additionalMessage = strings.getString(R.string.orders_hidden_location_disabled_title),
                    button = AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.orders_hidden_location_disabled_action),
                        type = ButtonType.ShowAppSettings
                    )
                )
            }
            // Checked after permissions and provider availability but before the fake-location
            // check, so a running location send shows progress instead of the fake-location hint.
            locationUpdateInProgress -> {
                AvailableOrdersEmptyState(
                    title = strings.getString(R.string.orders_hidden_unknown_location),
                    additionalMessage = strings.getString(R.string.updating),
                    inProgress = true
                )
            }
            isLocationFake -> {
                AvailableOrdersEmptyState(
                    title = strings.getString(R.string.orders_hidden_unknown_location),
                    additionalMessage = strings.getString(R.string.orders_hidden_fake_locations_title),
                    button = AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.orders_hidden_fake_locations_action),
                        type = ButtonType.FixLocation
                    )
                )
            }
            listState.hiddenReason == OrdersHiddenReason.DISABLED_BY_OUTDATED_LOCATION -> {
                // The retry is deferred to a later main-thread task so the location send, and the
                // renderList it triggers, run outside the render that is building this state; the
                // flag allows it only once per attach, while the button still lets the courier
                // retry by hand.
                if (!outdatedLocationRetried) {
                    AndroidSchedulers.mainThread().scheduleDirect {
                        retryLocationUpdate()
                    }
                }
                AvailableOrdersEmptyState(
                    title = strings.getString(R.string.orders_hidden_unknown_location),
                    additionalMessage = strings.getString(R.string.orders_hidden_location_outdated_title),
                    button = AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.orders_hidden_location_outdated_action),
                        type = ButtonType.FixLocation
                    )
                )
            }
            listState.hiddenReason == OrdersHiddenReason.COURIER_IS_NOT_WORKING -> {
                // Arguments are passed by position here; while a resume is running no
                // start-working button is offered, so a second tap cannot start another resume.
                AvailableOrdersEmptyState(
                    strings.getString(R.string.hidden_reason_courier_is_not_working),
                    strings.getString(R.string.orders_hidden_not_working_description),
                    true,
                    workResumeInProgress,
                    button = if (!workResumeInProgress) AvailableOrdersEmptyState.EmptyStateButton(
                        text = strings.getString(R.string.orders_hidden_not_working_start_working),
                        type = ButtonType.StartWorking
                    ) else null
                )
            }
            listState.hiddenReason == OrdersHiddenReason.COURIER_BALANCE_IS_BELOW_MINIMUM -> {
                // A debt the money utilities report as undefined gets its own message; otherwise
                // the debt is formatted with currency formatting, using zero when the value is
                // absent.
                val debtValue = if (listState.courierDebt?.let { MoneyUtils.isUndefined(it) } == true) {
                    strings
                        .getString(R.string.hidden_reason_courier_balance_is_below_minimum_undefined_debt_msg)
                } else {
                    // Debt is zero if the field is missed
                    val debt = listState.courierDebt ?: BigDecimal.ZERO
                    strings
                        .format(
                            R.string.hidden_reason_courier_balance_is_below_minimum_format,
                            currencyFormatUtils.format(debt)
                        )
                }
                // The top-up button carries this link inside its button type, and onButtonClicked
                // reads it back through getUrl.
                val link = appConfigProvider.serverConfig.balanceTopUpInstructionsUrl
                AvailableOrdersEmptyState(
                    additionalMessage = debtValue,
                    button = if (link.isNullOrBlank()) {
                        // Without a link the button has nothing to open, so it is not shown
                        null
                    } else {
                        AvailableOrdersEmptyState.EmptyStateButton(
                            text = strings
                                .getString(R.string.hidden_reason_courier_balance_is_below_minimum_btn_text),
                            type = ButtonType.UrlButtonType(link)
                        )
                    }
                )
            }
            else -> {
                // With no items and no other reason, an updating state shows a wait message with
                // progress; otherwise the empty text depends on whether this list shows only
                // batches.
                if (listState.isUpdating) {
                    AvailableOrdersEmptyState(
                        additionalMessage = strings.getString(R.string.please_wait),
                        inProgress = true
                    )
                } else {
                    if (mode == OrderListItemsMode.ONLY_BATCHES) {
                        AvailableOrdersEmptyState(
                            additionalMessage = strings.getString(R.string.empty_batches_list_available),
                            canRetry = true
                        )
                    } else {
                        AvailableOrdersEmptyState(
                            additionalMessage = strings.getString(R.string.empty_list_available),
                            canRetry = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no view is attached, so a retry scheduled just before detach is dropped
     * and the flag stays unset.
     */
    private fun retryLocationUpdate() {
        if (view != null) {
            outdatedLocationRetried = true
            forceLocationUpdate(manual = false)
        }
    }

    /**
     * Walks the items in their given order and inserts a date header whenever the local date
     * differs from the previous item's. For example, items dated day A, day A and day B produce
     * header A, item, item, header B, item. Each row also gets the selection flags of the given
     * mode.
     */
    private fun buildListItems(
        items: List<OrderListItem>, mode: OrderSelectionProvider.Mode
    ): List<AdapterItem> {
        val adapterItems = mutableListOf<AdapterItem>()
        // The client config flag named for courier debt is what is passed as the
        // address-components switch for each order row.
        val appServerConfig = appConfigProvider.clientConfig
        val isCourierDebtVisible = appServerConfig.isAddressesServerSideComponentsEnabled
        // Starts from the epoch-based date, which is far from real start dates, so the first item
        // normally gets a header.
        var lastDate = LocalDate(0)
        for (item in items) {
            // Items without a start date are placed under the current date
            val itemStartDate = item.startDate ?: clock.now()
            // Dates are compared in the provider's time zone, so items near midnight are grouped
            // by local calendar day.
            val itemDate = itemStartDate.withZone(timeZoneProvider.timeZone).toLocalDate()
            // Add a date separator if the date has changed
            if (itemDate != lastDate) {
                adapterItems.add(DateViewItem(itemDate, dateFormatter))
            }
            lastDate = itemDate
            // Build the item view model based on the item type
            val viewItem: AdapterItem = when (item) {
                is Order -> {
                    OrderViewItem.create(
                        order = item,
                        country = country,
                        apiTemplateFormatter = apiTemplateFormatterContract,
                        currencyFormatUtils = currencyFormatUtils,
                        dateFormatter = dateFormatter,
                        appConfigProvider = appConfigProvider,
                        distanceFormatUtils = distanceFormatUtils,
                        strings = strings,
                        isAddressComponentsEnabled = isCourierDebtVisible,
                        isSelectionModeEnabled = mode.isSelection,
                        isSelected = mode.containsItem(item)
                    )
                }
                is OrderBatch -> {
                    OrderBatchViewItem.create(
                        batch = item,
                        vehicleProvider = vehicleProvider,
                        currencyFormatUtils = currencyFormatUtils,
                        dateFormatter = dateFormatter,
                        apiTemplateFormatter = apiTemplateFormatterContract,
                        strings = strings,
                        isSelectionModeEnabled = mode.isSelection,
                        isSelected = mode.containsItem(item)
                    )
                }
                else -> {
                    // Items that are neither orders nor batches throw IllegalStateException, which
                    // aborts the whole render.
                    error("Unknown type ${item::class.java.simpleName}")
                }
            }
            adapterItems.add(viewItem)
        }
        return adapterItems
    }

    /**
     * Sends the current location and then reloads the orders. The in-progress flag and renderList
     * come first so the empty state shows progress at once, and a second call during a run returns
     * immediately.
     */
    private fun forceLocationUpdate(manual: Boolean) {
        if (locationUpdateInProgress) return

        locationUpdateInProgress = true
        renderList()

        // Single.defer builds the fetch, and logs its analytics event, only after the location
        // send completes; a failed send skips the fetch. doFinally clears the flag and re-renders
        // whether the chain succeeds, fails or is disposed.
        val task = LocationTrackingManager.sendCurrentLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Single.defer { fetchOrdersOnLocationUpdate(manual) })
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onLocationUpdateFinished() }

        // Both handlers are empty, so failures end in the doFinally reset without a message to the
        // user.
        task.subscribe(
            { },
            { }
        ).disposeAfterDetach()
    }

    /**
     * A manual run is logged and tagged MANUAL_BY_COURIER; an automatic one is logged and tagged
     * AUTO_BY_UI.
     */
    private fun fetchOrdersOnLocationUpdate(manual: Boolean): Single<List<OrderListItem>> {
        val updateContext: OrdersUpdateContext
        if (manual) {
            sendManualRefreshAnalytics()
            updateContext = OrdersUpdateContext.MANUAL_BY_COURIER
        } else {
            sendAutomaticRefreshAnalytics()
            updateContext = OrdersUpdateContext.AUTO_BY_UI
        }
        return orderListItemsProvider.getAvailableItems(mode, updateContext)
    }

    private fun onLocationUpdateFinished() {
        locationUpdateInProgress = false
        renderList()
    }

    /**
     * Any connectivity change, whether to connected or disconnected, triggers a background refresh
     * and re-renders, so the internet-required empty state can appear or clear.
     */
    private fun onConnectionChanged(isConnected: Boolean) {
        updateDataAutomatically()
        renderList()
    }

    /**
     * Kept in a field so the same instance registered in onViewAttached can be removed in
     * onViewDetached.
     */
    private val connectionListener = InternetConnection.UpdateListener { onConnectionChanged(it) }

    /**
     * Precondition: a courier must be logged in, or the non-null assertion throws.
     */
    private fun resumeWork() {
        workResumeInProgress = true
        val courierWrapper = authorizationManager.getCourier()!!

        // The status change must succeed before the orders are fetched. Fetch errors are turned
        // into completion, so only a failed status change reaches the error handler, and a failed
        // fetch still counts as resumed.
        val task = courierWrapper
            .changeWorkingStatus(working = true)
            .andThen(
                orderListItemsProvider
                    .getAvailableItems(mode, OrdersUpdateContext.MANUAL_BY_COURIER)
                    .ignoreElement()
                    .onErrorComplete()
            )
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = task.subscribe(
            { onWorkResumed() },
            {
                workResumeInProgress = false
                renderList()

                // Uses the first API error code of an ApiException, and UNKNOWN_ERROR for any
                // other throwable or for an empty code list; only unmatched codes are sent to the
                // crash reporter.
                val error: ApiErrorCode =
                    (it as? ApiException)?.error?.codes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                when (error) {
                    ApiErrorCode.COURIER_ORDER_FILTERS_OUTDATED -> {
                        view!!.showRetry()
                    }
                    ApiErrorCode.NETWORK_ERROR -> {
                        view?.showAlert(strings.getString(R.string.generic_no_internet))
                    }
                    ApiErrorCode.USER_BANNED -> {
                        view?.showAlert(strings.getString(R.string.status_error))
                    }
                    else -> {
                        ErrorReporter.recordException(it)
                        view?.showAlert(strings.getString(R.string.generic_unknown_error))
                    }
                }
            }
        )

        disposable.disposeAfterDetach()
    }

    private fun onWorkResumed() {
        sendManualRefreshAnalytics()
        workResumeInProgress = false
        renderList()
    }

    /**
     * Evaluated once when the presenter is constructed, so analytics events report the working
     * status from that moment, not from the time of the event.
     */
    private val workingStatus: WorkingStatus =
        if (authorizationManager.getCourier()?.model?.isOnline == true)
            WorkingStatus.WORKING
        else
            WorkingStatus.OFFLINE

    /**
     * The when covers each ButtonType the empty states above create; FixLocation forces a manual
     * location send and StartWorking resumes work.
     */
    fun onButtonClicked(buttonType: ButtonType) {
        when (buttonType) {
            is ButtonType.OnDemandSettings -> view!!.showEmptyState()
            is ButtonType.ShowDeviceSettings -> view!!.hideProgress()
            is ButtonType.ShowAppSettings -> view!!.hideEmptyState()
            is ButtonType.FixLocation -> forceLocationUpdate(manual = true)
            is ButtonType.StartWorking -> resumeWork()
            is ButtonType.UrlButtonType -> {
                // The debt-instructions event is logged before the view receives the link.
                Analytics.logEvent(DebtInstructionsOpened(Source.ORDERS))
                view!!.showSnackbar(buttonType.getUrl())
            }
        }
    }

    fun onLocationRetryClicked() {
        forceLocationUpdate(manual = false)
    }

    /**
     * Refreshes only when connected; offline, the view is given a progress call instead and no
     * request is made.
     */
    fun onRefreshClicked() {
        if (InternetConnection.isConnected()) {
            sendManualRefreshAnalytics()
            updateDataManually()
        } else {
            view!!.showProgress()
        }
    }

    /**
     * In selection mode the tap toggles the batch that matches both the BATCH type and the id,
     * then re-renders even if no batch matched; otherwise the view gets the batch id and the
     * current refresh id, which is null before any list state arrives.
     */
    fun onBatchClicked(batchId: Long) {
        if (orderSelectionProvider.currentMode.isSelection) {
            orders?.firstOrNull { it.orderListType == OrderListItemType.BATCH && it.uniqueId == batchId }
                ?.let { orderSelectionProvider.toggleItem(it) }
            renderList()
        } else {
            view!!.showRefreshResult(batchId, listState?.refreshId)
        }
    }

    /**
     * Returns false when the items are not loaded yet or no batch has this id.
     */
    fun isBatchSelected(orderBatchId: Long): Boolean {
        return orders
            ?.firstOrNull { it.orderListType == OrderListItemType.BATCH && it.uniqueId == orderBatchId }
            ?.let { orderSelectionProvider.currentMode.containsItem(it) }
            ?: false
    }

    /**
     * Unlike batches, a tap on an order id not in the current list does nothing at all. In
     * selection mode, the return exits onOrderClicked after toggling, so the view call below only
     * happens outside selection mode.
     */
    fun onOrderClicked(orderId: String) {
        orders
            ?.filterIsInstance<Order>()
            ?.firstOrNull { it.id == orderId }
            ?.let { order ->
                if (orderSelectionProvider.currentMode.isSelection) {
                    orderSelectionProvider.toggleItem(order)
                    renderList()
                    return
                }
                view?.showRefreshError(orderId, listState?.refreshId)
            }
    }

    /**
     * Returns false when the items are not loaded yet or no order has this id.
     */
    fun isOrderSelected(orderId: String): Boolean {
        return orders
            ?.filterIsInstance<Order>()
            ?.firstOrNull { it.id == orderId }
            ?.let { orderSelectionProvider.currentMode.containsItem(it) }
            ?: false
    }

    /**
     * Each attach subscribes to selection mode and data, resets the outdated-location retry and
     * starts a background refresh; these subscriptions are disposed on detach.
     */
    override fun onViewAttached(view: AvailableOrdersListView) {
        super.onViewAttached(view)
        orderSelectionProvider.modeObservable
            .observeOnMainSingle()
            .subscribe { mode ->
                orderSelectionMode = mode
            }
            .disposeAfterDetach()

        outdatedLocationRetried = false
        subscribeToData()
        updateDataAutomatically()

        InternetConnection.addListener(connectionListener)
    }

    /**
     * Mirrors onStart: the courier-status subscription is always released, and the timer only
     * exists in batch-only mode.
     */
    fun onStop() {
        disposeScreenLockSubscription()
        if (mode == OrderListItemsMode.ONLY_BATCHES) {
            disposeAutoupdateTimer()
        }
    }

    /**
     * The open event is logged with the working status captured at construction.
     */
    fun onStart() {
        Analytics.logEvent(
            OrderListOpenedEvent(
                type = OrderType.AVAILABLE,
                workingStatus = workingStatus
            )
        )
        startControllingScreenLock()
        if (mode == OrderListItemsMode.ONLY_BATCHES) {
            startAutoupdateTimer()
        }
    }

    /**
     * Removes the connectivity listener added in onViewAttached so changes no longer re-render a
     * detached presenter.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        InternetConnection.removeListener(connectionListener)
    }

    /**
     * Checks if the interval between orders list autoupdates has passed,
     * and if so, updates orders
     */
    private fun startAutoupdateTimer() {
        // A null interval in the client config disables autoupdate, and no timer is started.
        val interval = appConfigProvider.clientConfig.ordersAvailableAutoRefreshInterval ?: return

        // Ticks every second and checks whether a refresh is due, rather than waiting the whole
        // interval, so the check follows the last update time as it changes.
        val task = Observable
            .interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        autoupdateSubscription = task.subscribe {
            // Ticks before the first list state arrives are skipped.
            val listState = listState ?: return@subscribe

            val lastUpdated = listState.lastSuccessfulUpdate
            val sinceLastUpdate = Duration(lastUpdated, DateTime())
            // A refresh is due when the interval is strictly shorter than the time since the last
            // successful update and none is running. For example, with a 60-second interval and
            // the last update 61 seconds ago, the next tick fires; at exactly 60 seconds it waits.
            val tryUpdateList =
                interval.isShorterThan(sinceLastUpdate) && !listState.isUpdating

            val courierWrapper = authorizationManager.getCourier()
            val isWorking = courierWrapper?.model?.isOnline == true

            // Only an online courier triggers interval refreshes of kind AUTO_BY_INTERVAL.
            if (tryUpdateList && isWorking) {
                orderListItemsProvider
                    .getAvailableItems(
                        mode, OrdersUpdateContext.AUTO_BY_INTERVAL
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {},
                        { e -> LoggerHelper.errorWithStackTrace("Autoupdate failed", e) }
                    )
            }
        }
    }

    /**
     * Follows the courier's working status and tells the view to lock or release the screen.
     */
    private fun startControllingScreenLock() {
        // Without a logged-in courier nothing is subscribed and the screen is left unchanged.
        val courierWrapper = authorizationManager.getCourier() ?: return

        // The subject is seeded with the current model so the subscriber reacts to the present
        // status at once, and CourierUpdateListener pushes later models into it.
        val subject = BehaviorSubject.create<CourierWithRelations>()
        subject.onNext(courierWrapper.model)
        val userUpdateListener = CourierUpdateListener(subject, courierWrapper)
        // The update listener is registered only when the subscription starts and removed when it
        // is disposed, so onStop detaches it from the courier wrapper.
        val task = subject
            .doOnSubscribe { courierWrapper.addOnUpdateListener(userUpdateListener) }
            .doOnDispose { releaseScreenLock(courierWrapper, userUpdateListener) }

        // An online courier leads to a clearItems call on the view; any other status leads to
        // onRefresh.
        screenLockSubscription = task.subscribe {
            if (it.isOnline) {
                view?.clearItems()
            } else {
                view?.onRefresh()
            }
        }
    }

    /**
     * Runs on dispose of the status subscription: it unregisters the listener and ends with an
     * onRefresh call on the view.
     */
    private fun releaseScreenLock(
        currentUser: CourierWrapper,
        userUpdateListener: CourierUpdateListener
    ) {
        currentUser.removeOnUpdateListener(userUpdateListener)
        view?.onRefresh()
    }

    /**
     * Shows either the list items or the empty state for the given data
     */
    private fun renderList(
        listStateLocal: OrderListItemsRepository.AvailableOrderListItemsState? = this.listState,
        ordersLocal: List<OrderListItem>? = this.orders
    ) {
        // No output before the first list state or while no view is attached; a non-empty item
        // list wins over every empty-state rule.
        if (listStateLocal == null) return
        val localView = view ?: return

        if (ordersLocal != null && ordersLocal.isNotEmpty()) {
            localView.showItems(buildListItems(ordersLocal, orderSelectionMode))
        } else {
            localView.showItemPath(buildEmptyState(listStateLocal))
        }
    }

    /**
     * Forwards the wrapper's current model into the subject after each successful update; start
     * and failure callbacks are ignored, so the screen keeps the last known status on errors.
     */
    private class CourierUpdateListener(
        private val subject: BehaviorSubject<CourierWithRelations>,
        private val wrapper: CourierWrapper
    ) : Updatable.UpdateListener {
        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}

        override fun onUpdateStarted(updatable: Updatable) {}

        override fun onUpdateSucceeded(updatable: Updatable) {
            subject.onNext(wrapper.model)
        }
    }
}
