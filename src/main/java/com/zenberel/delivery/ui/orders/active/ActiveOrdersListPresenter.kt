/*
 * Presents the courier's active orders. It combines the active-orders stream with order version
 * history and renders either a status subtitle or a date-grouped list of view items. The last
 * state, items and history are cached so that a connectivity change can redraw without a new
 * emission. Attaching the view subscribes to data, starts a conditional refresh and registers a
 * connection listener, and detaching removes that listener. A separate progress-toggling
 * subscription starts in onScreenShown and is kept outside addDisposable.
 */
package com.zenberel.delivery.ui.orders.active

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import time.Clock
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import io.reactivex.disposables.Disposable
import app.log.Logger
import io.reactivex.Observable
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.events.OrderListOpenedEvent
import ru.mibetec.model.analytics.events.OrderListRefreshedEvent
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.order_list.OrderListItemsRepository.ActiveOrderListItemsState
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.vehicle.VehicleRepository
import app.base.Schedulers
import timezone.TimeZoneProvider
import versionhistory.OrderVersionHistory as ValueProvider

/**
 * authorizationManager is not stored as a property; it is read once, when workingStatus is
 * initialized.
 */
class ActiveOrdersListPresenter(
    private val orderListItemsProvider: OrderListItemsProvider,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val appConfigProvider: AppConfigRepository,
    private val vehicleProvider: VehicleRepository,
    private val country: Country,
    private val distanceFormatUtils: DistanceFormatter,
    private val timeZoneProvider: TimeZoneProvider,
    private val clock: Clock,
    private val dateFormatter: DateFormatterApi,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: StringResources,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    authorizationManager: AuthorizationManager
) : BasePresenter<ActiveOrdersListView>() {

    /**
     * These three fields are written only after each combined emission is rendered. They let
     * onConnectionChanged redraw the screen, and all stay null until the first emission.
     */
    private var lastListState: ActiveOrderListItemsState? = null
    private var lastItems: List<OrderListItem>? = null
    private var lastVersionHistory: ValueProvider? = null

    /**
     * Handle for the screen-lock subscription. Only startControllingScreenLock and
     * disposeSubscription touch it.
     */
    private var disposable: Disposable? = null

    /**
     * Fixed at construction: a missing courier, a missing model, or an unconfirmed phone gives
     * OFFLINE. Both analytics events reuse this value even if the courier's status changes later.
     */
    private val workingStatus = if (authorizationManager.courier?.model?.isPhoneConfirmed == true) {
        ProfileEvents.WorkingStatus.WORKING
    } else {
        ProfileEvents.WorkingStatus.OFFLINE
    }

    /**
     * Branch order decides the message. Offline with no successful update wins even while
     * updating. An update in progress wins over any error. An empty list with no error and a known
     * update time shows that time, so being offline with an earlier success still gets this
     * message. Everything else, such as an error after a past success, falls to the unknown-error
     * text.
     */
    private fun buildStatusMessage(listState: ActiveOrderListItemsState): CharSequence = when {
        !InternetConnection.isConnected && listState.lastSuccessfulUpdate == null -> strings.getString(R.string.internet_requared)
        listState.isUpdating -> strings.getString(R.string.please_wait)
        listState.lastError == null && listState.lastSuccessfulUpdate != null -> strings.formatString(R.string.empty_list_active, dateFormatter.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, listState.lastSuccessfulUpdate!!))
        else -> strings.getString(R.string.fetch_orders_unknown_error)
    }

    /**
     * onConnectionChanged ignores the connected flag passed here.
     */
    private val connectionListener =
        InternetConnection.ConnectionListener { connected ->
            onConnectionChanged(
                connected
            )
        }

    /**
     * Walks the items in the given order and emits a date header only when an item's local date
     * differs from the previous one's. Items with the same date that are not adjacent therefore
     * get a second header.
     */
    private fun buildListItems(items: List<OrderListItem>, versionHistory: ValueProvider?): List<AdapterItem> {
        val viewItems = mutableListOf<AdapterItem>()
        // Read once per build and passed only to single-order items.
        val canSubmitPhoto = appConfigProvider.clientConfig.isAddressesServerSideComponentsEnabled

        // The epoch date is the starting value, so the first item gets a header unless its date
        // equals that value.
        var lastDate = LocalDate(0L)
        items.forEach {
            // The date falls back from nextDate to startDate to the current time. It is taken in
            // the current time zone, so an instant near midnight can land on a different day than
            // in UTC.
            val date = (it.nextDate ?: it.startDate ?: clock.now())
                    .withZone(timeZoneProvider.currentTimeZone())
                    .toLocalDate()

            if (date != lastDate) {
                val header = dateFormatter.formatLocalDate(DateFormatter.Format.WEEK_DAY, date) + ", " + dateFormatter.formatLocalDate(DateFormatter.Format.DATE_SHORT, date)
                viewItems.add(DateViewItem(header))
            }

            // An item that is neither an OrderBatch nor an Order throws, which aborts the whole
            // render.
            val model = when (it) {
                is OrderBatch -> {
                    // A batch is marked as having history if any of its orders has a previous
                    // version. A null history means false.
                    val hasVersionHistory = it.orders.any { versionHistory?.getPreviousVersion(it) != null }
                    OrderBatchViewItem.create(it, vehicleProvider, currencyFormatUtils, dateFormatter, apiTemplateFormatter, strings, hasVersionHistory)
                }
                is Order -> {
                    OrderViewItem.create(it, country, apiTemplateFormatter, currencyFormatUtils, dateFormatter, appConfigProvider, distanceFormatUtils, strings,
                            canSubmitPhoto, hasHistory = versionHistory?.getPreviousVersion(it) != null)
                }
                else -> error("Unknown item ${it.javaClass}")
            }

            viewItems.add(model)
            lastDate = date
        }

        return viewItems
    }

    /**
     * Asks for a refresh if one is needed, then redraws from the cached values. Nothing is drawn
     * if no state has arrived yet.
     */
    private fun onConnectionChanged(isConnected: Boolean) {
        updateOrdersIfNeeded()
        render(lastListState, lastItems, lastVersionHistory)
    }

    /**
     * Uses view!!, so it throws if no view is attached when an emission arrives.
     */
    private fun showLastUpdate(time: DateTime) {
        view!!.showToast(strings.getString(R.string.last_update) + " " + dateFormatter.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, time))
    }

    private fun render(
        listState: ActiveOrderListItemsState?,
        list: List<OrderListItem>?,
        versionHistory: ValueProvider?
    ) {
        // With no state yet there is nothing to show, so the method returns.
        val state = listState ?: return

        // A null or empty list shows the status subtitle, and any other list shows the order
        // items.
        if (list == null || list.isEmpty()) {
            view!!.setSubtitle(buildStatusMessage(state))
        } else {
            view!!.showOrders(buildListItems(list, versionHistory))
        }
    }

    // Shows progress while the list is empty and hides it once orders arrive
    private fun startControllingScreenLock() {
        // This subscription is held apart from addDisposable and is disposed only through
        // stopDataUpdates. Each call disposes the stored handle and replaces it.
        disposable?.dispose()
        // Only the list half of the emitted pair is used. Disposing this subscription shows
        // progress through doOnDispose.
        disposable = orderListItemsProvider.observeActiveOrders()
            .observeOn(Schedulers.mainScheduler)
            .doOnDispose { onScreenLockReleased() }
            .subscribe {
                if(it.second.isEmpty()) view?.showProgress()
                else view?.hideProgress()
            }
    }

    private fun onScreenLockReleased() {
        view?.showProgress()
    }

    private fun disposeSubscription() {
        disposable?.dispose()
    }


    /**
     * combineLatest emits only after both streams have produced a value, then again on every
     * emission from either. Every emission with a last-update time shows the toast, even if that
     * time is unchanged.
     */
    private fun subscribeToData() {
        val subscription = Observable.combineLatest(
            orderListItemsProvider.observeActiveOrders(),
            orderVersionHistoryProvider.observeHistory()
        ) { t1, t2 -> Triple(t1.first, t1.second, t2) }
                .observeOn(Schedulers.mainScheduler)
                .subscribe { (listState, list, versionHistory) ->
                    listState.lastSuccessfulUpdate?.let { time ->
                        showLastUpdate(time)
                    }

                    render(listState, list, versionHistory)
                    lastListState = listState
                    lastItems = list
                    lastVersionHistory = versionHistory
                }

        addDisposable(subscription)
    }

    /**
     * Success does nothing and failure is only logged. The handle goes to ignore instead of
     * addDisposable.
     */
    private fun updateOrdersIfNeeded() {
        val subscription = orderListItemsProvider.getActiveOrdersIfNeeded()
            .observeOn(Schedulers.mainScheduler)
            .subscribe({}, { Logger.errorWithStackTrace("Failed to update active orders", it) })

        subscription.ignore()
    }

    /**
     * The analytics event is logged whether or not the device is online.
     */
    fun onManualUpdateTriggered() {

        Analytics.logEvent(
            OrderListRefreshedEvent(
                OrderEvents.OrderType.ACTIVE,
                workingStatus,
                OrderEvents.RefreshType.MANUAL
            )
        )

        // Online, a full fetch runs. Success reports the count with a plural word chosen from
        // three resources by items.size, and failure shows the error text as the title. Offline,
        // the empty state is shown and no fetch runs.
        if (InternetConnection.isConnected) {
            val subscription = orderListItemsProvider.getActiveOrders()
                    .observeOn(Schedulers.mainScheduler)
                    .subscribe(
                            { items ->
                                view!!.showError(strings.formatString(
                                    R.string.updated_active,
                                    items.size,
                                    strings.getPlural(items.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0)
                                ))
                            },
                            { view!!.showTitle(strings.getString(R.string.fetch_orders_unknown_error)) }
                    )

            addDisposable(subscription)
        } else {
            view!!.showEmptyState()
        }
    }

    /**
     * Forwards the raw millisecond value to the view and throws if no view is attached.
     */
    fun showTimestampMillis(millis: Long) {
        view!!.showCounter(millis)
    }

    /**
     * Passes the order id straight to the view's message, and nothing else.
     */
    fun openOrder(orderId: String) {
        view!!.showMessage(orderId)
    }

    /**
     * The data subscription is set up before the refresh, so results from the refresh arrive
     * through it.
     */
    override fun onViewAttached(view: ActiveOrdersListView) {
        super.onViewAttached(view)
        subscribeToData()
        updateOrdersIfNeeded()
        InternetConnection.addListener(connectionListener)
    }

    /**
     * Disposes only the screen-lock subscription, which also shows progress via doOnDispose.
     * Subscriptions added with addDisposable are not touched here.
     */
    fun stopDataUpdates() {
        disposeSubscription()
    }

    /**
     * Every call logs the event again and restarts the progress-toggling subscription.
     */
    fun onScreenShown() {
        Analytics.logEvent(OrderListOpenedEvent(OrderEvents.OrderType.ACTIVE, workingStatus))
        startControllingScreenLock()
    }



    /**
     * The screen-lock subscription is not disposed here; it lasts until stopDataUpdates or the
     * next onScreenShown.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        InternetConnection.removeListener(connectionListener)
    }
}
