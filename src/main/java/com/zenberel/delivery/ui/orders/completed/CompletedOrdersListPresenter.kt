/*
 * Presents the courier's completed orders. When a view attaches, it subscribes to the repository's
 * stream of list state plus orders and renders each emission on the main thread. It keeps the
 * latest state and orders so it can render them again when connectivity changes. Rendering shows
 * an empty-state message or a flat list of contract headers, date headers, dividers, order rows
 * and an optional paging footer. The view's lifetime bounds the work: attaching subscribes,
 * requests a refresh if needed and registers the connection listener, and detaching unregisters
 * it.
 */
package com.zenberel.delivery.ui.orders.completed

import app.base.Schedulers
import time.Clock
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import contracts.ContractId
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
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
import ru.mibetec.model.order.local.toContractId
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.order_list.OrderListItemsRepository.CompletedOrdersState
import com.zenberel.delivery.ui.orders.list.contract.ContractDividerViewItem
import com.zenberel.delivery.ui.orders.list.contract.ContractHeaderViewItem
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.paging.PagingViewItem

class CompletedOrdersListPresenter(
    private val orderListItemsProvider: OrderListItemsRepository,
    private val appConfigProvider: AppConfigRepository,
    private val country: Country,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val distanceFormatUtils: DistanceFormatter,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val dateFormatterContract: DateFormatterApi,
    private val clock: Clock,
    private val strings: StringResources,
    manager: AuthorizationManager
) : BasePresenter<CompletedOrdersListView>() {
    /**
     * Filled from each stream emission and null until the first one. onConnectionChanged reads
     * both fields to render again, and loadFirstPageIfEmpty reads orders.
     */
    private var listState: CompletedOrdersState? = null
    private var orders: List<Order>? = null

    /**
     * Computed once at construction and used only in analytics events. A missing courier or model
     * gives OFFLINE, because the comparison with true then fails.
     */
    private val workingStatus =
        if (manager.courier?.model?.isPhoneConfirmed == true)
            ProfileEvents.WorkingStatus.WORKING
        else
            ProfileEvents.WorkingStatus.OFFLINE

    /**
     * Held in a field so that the same instance passed to addConnectionListener can later be
     * passed to removeConnectionListener.
     */
    private val connectionListener = InternetConnection.ConnectionListener {
        onConnectionChanged(it)
    }

    /**
     * The branches are checked in order, so the first match wins. Being offline with no successful
     * update beats everything else, and an update in progress beats any error. Example: connected,
     * not updating, lastError null and a last update set gives empty_list_completed with that
     * date. If lastError is set, the result is the unknown-error text even when an earlier update
     * succeeded.
     */
    private fun describeListState(listState: CompletedOrdersState): CharSequence {
        val isConnected = InternetConnection.isConnected()
        val lastSuccessfulUpdate = listState.lastSuccessfulUpdate
        return when {
            !isConnected && lastSuccessfulUpdate == null -> strings.getString(R.string.internet_requared)
            listState.isUpdating -> strings.getString(R.string.please_wait)
            listState.lastError == null && lastSuccessfulUpdate != null -> {
                strings.getFormattedString(R.string.empty_list_completed,
                        dateFormatterContract.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, lastSuccessfulUpdate)
                )
            }
            else -> strings.getString(R.string.fetch_orders_unknown_error)
        }
    }

    /**
     * Walks the orders in the order given, without sorting. currentDate and prevContractId carry
     * over between iterations, so a header appears only when the contract or the day changes from
     * the previous order.
     */
    private fun buildItems(state: CompletedOrdersState, orders: List<Order>): List<AdapterItem> {
        val items: MutableList<AdapterItem> = ArrayList()
        val isOrderContractIdEnabled = appConfigProvider.clientConfig.isAddressesServerSideComponentsEnabled
        var currentDate: LocalDate? = null
        var prevContractId: ContractId? = null

        for (order in orders) {
            val contractId = order.toContractId()
            val contract = contractId?.let { state.contractSummariesMap[it] }
            // An order without a start date is grouped under the current day from the injected
            // clock.
            val orderStartDate = order.startDate ?: clock.now()
            val orderDate = orderStartDate.toLocalDate()
            // A contract header wins over a date header. It appears when the order has a summary
            // in contractSummariesMap and its contract id differs from the previous order's. The
            // header's date label is set only when the contract's since-day differs from
            // currentDate; otherwise that argument is null.
            val section: AdapterItem? = if (contract != null && contractId != prevContractId) {
                ContractHeaderViewItem(
                        if (currentDate != contract.since.toLocalDate()) {
                            DateViewItem(contract.since.toLocalDate(), dateFormatterContract).date
                        } else {
                            null
                        },
                        strings.getNamedString(R.string.orders_list_completed_item_contract_interval,
                                "since" to dateFormatterContract.formatDateTime(DateFormatter.Format.TIME, contract.since),
                                "until" to dateFormatterContract.formatDateTime(DateFormatter.Format.TIME, contract.until)
                        ),
                        strings.getPluralString(contract.completedOrdersCount,
                                R.string.orders_1,
                                R.string.orders_2_4,
                                R.string.orders_5_0
                        ),
                        currencyFormatUtils.format(contract.payment),
                        strings.getString(R.string.orders_list_completed_item_contract_payment_title),
                        contract.id
                )
            } else if (currentDate != orderDate) {
                DateViewItem(orderDate, dateFormatterContract)
            } else {
                null
            }
            // A divider goes in before this order's header whenever the previous order had a
            // contract id that differs from this order's summary id. This includes orders with no
            // summary, because contract?.id is then null.
            if (prevContractId != null && prevContractId != contract?.id) {
                items.add(ContractDividerViewItem())
            }
            if (section != null) items.add(section)
            items.add(OrderViewItem.OrderViewItemFactory.create(
                    order,
                    country,
                    apiTemplateFormatter,
                    currencyFormatUtils,
                    dateFormatterContract,
                    appConfigProvider,
                    distanceFormatUtils,
                    strings,
                    isOrderContractIdEnabled,
                    isContractOrder = order.isContractOrder
            ))
            // These trackers are updated after each order is added, so the next iteration compares
            // against this order.
            currentDate = orderDate
            prevContractId = contractId
        }

        // A footer is added only when more pages exist. Loading takes precedence over an error, so
        // the error text shows only when no load is running and lastError is set.
        if (state.canLoadNextPage) {
            val pageState = when {
                state.isLoadingNextPage -> PagingViewItem.State.Loading(strings.getString(R.string.loading))
                state.lastError == null -> PagingViewItem.State.Message(strings.getString(R.string.paging_press_to_load))
                else -> PagingViewItem.State.Error(strings.getString(R.string.paging_failed))
            }
            items.add(PagingViewItem(pageState))
        }

        return items
    }

    /**
     * Runs on any connectivity change. It may trigger a refresh, and it renders the cached state
     * again so the empty message reflects the new connectivity.
     */
    private fun onConnectionChanged(connected: Boolean) {
        updateOrdersIfNeeded()
        render(listState, orders)
    }

    /**
     * Both handlers are empty, so results and errors are not handled here. The presenter renders
     * only what arrives through the observeCompletedOrders stream.
     */
    private fun loadNextPage() {
        val disposable = orderListItemsProvider.loadNextCompletedOrders().subscribe({}, {})
        addDisposable(disposable)
    }

    private fun showLastUpdate(time: DateTime) {
        view!!.showLastUpdateText(strings.getString(R.string.last_update) + " " + dateFormatterContract.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, time))
    }

    /**
     * Nothing is shown until the first state arrives. A null or empty order list shows the message
     * from describeListState instead of items.
     */
    private fun render(listState: CompletedOrdersState?, orders: List<Order>?) {
        if (listState == null) return

        if (orders.isNullOrEmpty()) {
            val message = describeListState(listState)
            view!!.showEmptyMessage(message)
        } else {
            view!!.showItems(buildItems(listState, orders))
        }
    }

    /**
     * The repository decides whether a refresh is needed. This disposable is passed to ignore
     * rather than to addDisposable, unlike the other subscriptions here.
     */
    private fun updateOrdersIfNeeded() {
        val disposable = orderListItemsProvider
            .refreshCompletedOrdersIfNeeded()
            .observeOn(Schedulers.mainThread())
            .subscribe({}, {})

        disposable.ignore()
    }

    fun onReady() {}

    fun onOrderClicked(id: Long) {
        view?.openOrderDetails(id)
    }

    /**
     * Before the first stream emission orders is null, so this call also triggers a page load.
     */
    fun loadFirstPageIfEmpty() {
        if (orders.isNullOrEmpty()) {
            loadNextPage()
        }
    }

    fun onLoadMoreClicked() {
        loadNextPage()
    }

    /**
     * The analytics event is logged even when offline. A refresh is attempted only when connected,
     * and its outcome is reported as a message or an error.
     */
    fun onManualUpdate() {
        Analytics.logEvent(
            OrderListRefreshedEvent(
                OrderEvents.OrderType.COMPLETED,
                workingStatus,
                OrderEvents.RefreshType.MANUAL,
            )
        )
        if (InternetConnection.isConnected()) {
            val disposable = orderListItemsProvider.refreshCompletedOrders()
                                .observeOn(Schedulers.mainThread())
                                .subscribe(
                        { view!!.showMessage(strings.getString(R.string.updated_completed)) },
                        { view!!.showError(strings.getString(R.string.fetch_orders_unknown_error)) })
            addDisposable(disposable)
        } else {
            view!!.showNoInternet()
        }
    }

    fun onOrderSelected(orderId: String) {
        view!!.openOrder(orderId)
    }

    /**
     * Subscribes first so the refresh requested below is observed, then registers the connection
     * listener.
     */
    override fun onViewAttached(view: CompletedOrdersListView) {
        super.onViewAttached(view)
        val disposable = orderListItemsProvider.observeCompletedOrders()
                .observeOn(Schedulers.mainThread())
                .subscribe {
                    // The last-update text is shown only when a successful update exists;
                    // otherwise the earlier text is left as it is.
                    it.first.lastSuccessfulUpdate?.let { lastUpdate -> showLastUpdate(lastUpdate) }
                    // render takes the new values as arguments, so it does not depend on the
                    // fields assigned just after it.
                    render(it.first, it.second)
                    listState = it.first
                    orders = it.second
                }

        addDisposable(disposable)
        updateOrdersIfNeeded()
        InternetConnection.addConnectionListener(connectionListener)
    }

    fun trackScreenShown() {
        Analytics.logEvent(
            OrderListOpenedEvent(
                OrderEvents.OrderType.COMPLETED,
                workingStatus
            )
        )
    }

    /**
     * Unregistering stops connectivity changes from reaching render, which dereferences view with
     * !!.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        InternetConnection.removeConnectionListener(connectionListener)
    }
}
