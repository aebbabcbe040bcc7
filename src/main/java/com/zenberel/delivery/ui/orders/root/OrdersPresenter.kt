/*
 * Drives the tabbed orders screen: it works out which order pages the current courier may see and
 * which one is selected, and pushes titles, badges, button flags, popups and navigation to
 * OrdersView. The courier wrapper from AuthorizationManager is the shared state: every assignment
 * to lastCourierWrapper moves the update listener to the new wrapper and reruns refreshAll, which
 * rebuilds the pages and the selected index. The observable page, index, selection-mode, map and
 * active-order fields each push their own part of the view when set. onFirstViewAttach registers
 * the listeners and subscriptions that onPresenterDestroyed removes, and onViewAttached reloads
 * the courier and shows pending popups and notification prompts.
 */
package com.zenberel.delivery.ui.orders.root

import config.ApiSettings
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.info_popup.local.InfoPopupType
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import infopopup.InfoPopupManager
import java.util.concurrent.Executor
import kotlin.properties.Delegates
import app.migration.MigrationPopupStorage
import navigation.AppRouter
import approval.ApprovedStatusManager
import infopopup2.InfoPopup
import push.PushNotification
import review.proposal.ReviewProposalPolicy
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.indexOfOrNull
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.base.utils.observeOnMainSingle
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.server.local.OrderBatchesListVisibilityMode
import ru.mibetec.model.courier.local.models.MainScreen
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * initialOrderPage is read only once, to pick the starting tab; showWorkingHint only controls a
 * titled hint shown from onFirstViewAttach.
 */
class OrdersPresenter(
    private val notificationsManagerChecker: ReviewProposalPolicy,
    private val appConfigProvider: AppConfigRepository,
    private val migrationPopupProvider: MigrationPopupStorage,
    private val country: Country,
    private val infoPopupProvider: InfoPopupManager,
    private val strings: StringResources,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val manager: AuthorizationManager,
    private val approvedStatusManager: ApprovedStatusManager,
    private val orderSelectionProvider: OrderSelectionProvider,
    private val listOfNotifications: NotificationsList,
    private val contractProvider: ContractProvider,
    private val router: AppRouter,
    private val factory: OrdersScreenFactoryContract,
    private val mainThreadExecutor: Executor,
    initialOrderPage: OrderPage?,
    private val showWorkingHint: Boolean
) : BaseMoxyPresenter<OrdersView>() {

    /**
     * Assigning the new wrapper runs the lastCourierWrapper observer, so a courier change moves
     * the update listener and refreshes every part of the view.
     */
    private val managerListener =
        AuthorizationManager.CourierChangedListener { courierWrapper -> lastCourierWrapper = courierWrapper }

    /**
     * Only successful updates matter here; start and failure callbacks are left empty.
     */
    private val notificationsListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            // Refreshes on every update; the unread count feeds the last button flag.
            updateViewState()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
        }
    }

    /**
     * Registered in onFirstViewAttach and removed in onPresenterDestroyed.
     */
    private val pushHandler = object : GlobalPushHandlerContract.Callback {
        override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            // The refresh is posted through mainThreadExecutor, so the view update runs there
            // whatever thread delivers the push; the push itself is never claimed, as NO_ACTION is
            // always returned.
            mainThreadExecutor.execute { updateViewState() }
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    /**
     * Attached to whichever courier wrapper is current, so each successful courier update rebuilds
     * pages, title, badge and buttons.
     */
    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            refreshAll()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
        }
    }

    /**
     * Guards the history toast so it appears at most once for this presenter instance.
     */
    private var titleShown = false

    /**
     * Delegates.observable calls the observer on every assignment, even when the same wrapper is
     * assigned again; the old wrapper's listener is removed before it is added to the new one, so
     * a wrapper never holds it twice. The initial value set at construction does not trigger the
     * observer, so no listener is attached until the first assignment.
     */
    private var lastCourierWrapper: CourierWrapper? by Delegates.observable(manager.courier) { _, oldValue, newValue ->
        oldValue?.removeOnUpdateListener(updatableListener)
        newValue?.addOnUpdateListener(updatableListener)
        refreshAll()
    }

    /**
     * Declared after lastCourierWrapper because Kotlin initialises properties in order and
     * buildPages reads that value; changes are shown to the view right away.
     */
    private var visibleOrderPages: List<OrderPage> by Delegates.observable(buildPages(lastCourierWrapper)) { _, _, newValue ->
        viewState.showPages(newValue)
    }

    /**
     * The constructor call passes wrapper and pages explicitly because both fields were only just
     * initialised; later changes update the toolbar and button state, as both depend on
     * currentPage.
     */
    private var visibleOrderPageIndex: Int by Delegates.observable(
        computePageIndex(
            initialOrderPage = initialOrderPage,
            wrapper = lastCourierWrapper,
            pages = visibleOrderPages
        )
    ) { _, _, _ ->
        updateToolbarMode()
        updateViewState()
    }

    /**
     * Filled from the observeActiveOrders subscription; each new list updates the count shown on
     * the ACTIVE tab.
     */
    private var activeOrdersList: List<OrderListItem> by Delegates.observable(emptyList()) { _, _, _ ->
        updateActiveBadge()
    }

    private var isOrdersMapVisible: Boolean by Delegates.observable(false) { _, _, _ ->
        updateMapButton()
    }

    /**
     * Starts from the provider's current mode and is then kept in sync by modeObservable; a change
     * affects both the edit toolbar and the refresh flag.
     */
    private var orderSelectionMode: OrderSelectionProvider.Mode by Delegates.observable(orderSelectionProvider.currentMode) { _, _, _ ->
        updateToolbarMode()
        updateMapButton()
    }

    private fun updateTitle() {
        val wrapperForTitle: CourierWrapper? = lastCourierWrapper
        // The title is the route title only when the courier model reports isActive; a missing
        // wrapper falls back to the orders title.
        val title = if (wrapperForTitle?.model?.isActive == true) {
            strings.getString(R.string.route_title)
        } else {
            strings.getString(R.string.activity_title_orders)
        }

        viewState.setTitle(title)
    }

    private fun applyCourierWrapper(
        wrapper: CourierWrapper? = lastCourierWrapper
    ) {
        // The current page is captured before the page list is replaced, so the same tab stays
        // selected when it still exists in the rebuilt list.
        val page = currentPage
        visibleOrderPages = buildPages(wrapper)
        // The computePageIndex defaults now read the new page list and lastCourierWrapper, not the
        // wrapper argument.
        visibleOrderPageIndex = computePageIndex(page)
        viewState.showActiveTab(visibleOrderPageIndex)
    }

    private fun updateMapButton() {
        // Refreshing is allowed only when the map is hidden and no orders are being selected, e.g.
        // map hidden and idle gives true, either one set gives false.
        viewState.setRefreshing(!isOrdersMapVisible && !orderSelectionMode.isSelection)
    }

    private fun updateToolbarMode() {
        // EDIT needs both selection mode and the AVAILABLE_ORDERS tab; selecting while on another
        // tab keeps IDLE.
        val mode = if (orderSelectionMode.isSelection && currentPage == OrderPage.AVAILABLE_ORDERS) {
            ToolbarMode.EDIT
        } else {
            ToolbarMode.IDLE
        }
        viewState.setToolbarMode(mode)
    }

    private fun showNotificationAlert() {
        viewState.showPopup(
            AlertDialogConfig(
                message = strings.getString(R.string.your_notifications_are_disabled),
                positiveOption = AlertMessageOption(
                    text = strings.getString(R.string.enable_notifications_button),
                    style = AlertMessageOption.Style.PRIMARY,
                    action = {
                        router.forward(factory.getActiveScreen())
                    }),
                negativeOption = AlertMessageOption(
                    text = strings.getString(R.string.cancel),
                    style = AlertMessageOption.Style.FLAT
                ),
                title = strings.getString(R.string.enable_notifications_title),
                isCancelable = false
            )
        )
    }

    private fun showNotificationsRequest() {
        // Runs only when isApproved is explicitly false, not null, and the stored approval flag is
        // not yet set; setting that flag after navigating stops the same forward from happening
        // again on later attaches.
        if (lastCourierWrapper?.model?.isApproved == false) {
            if (!approvedStatusManager.isApproved
            ) {
                router.forward(factory.getRouteScreen())
                approvedStatusManager.setApproved(true)
            }
        }
    }

    private fun showPendingMessage() {
        if (titleShown) {
            return
        } else {
            val wrapperForTitle = lastCourierWrapper
            val history = wrapperForTitle?.model?.history
            if (history != null) {
                // A null or unimportant history returns without setting titleShown, so the check
                // repeats on the next attach.
                if (!history.important) {
                    return
                }

                viewState.showToast(history.text)
                titleShown = true
            }
        }
    }

    private fun showPopups() {
        // The next info popup is fetched even when the migration message wins and it is not shown.
        val infoPopup = infoPopupProvider.getNextPopup()

        val migrationPopup = migrationPopupProvider.getPopupToShow()

        // The migration message is shown only when a migration popup exists, the API settings are
        // not overridden and the global app is available for the country; otherwise the info popup
        // is considered instead.
        if (ApiSettings.isOverridden() || !country.isGlobalAppAvailable || migrationPopup == null) {
            if (infoPopup == null) return

            when (infoPopup.type) {
                InfoPopupType.PROMO_CODE -> {
                    // The three server reward values are passed as named placeholders to both the
                    // title and the message format calls.
                    val placeholders = mapOf(
                        "promo_reward_registration" to appConfigProvider.serverConfig.promoRegistrationReward.toString(),
                        "promo_reward_first_order" to appConfigProvider.serverConfig.promoFirstOrderReward.toString(),
                        "promo_reward_fifth_order" to appConfigProvider.serverConfig.promoFifthOrderReward.toString()
                    )

                    val config = PromoCodePopUpConfig(
                        strings.format(R.string.promo_popup_title, placeholders),
                        strings.format(R.string.promo_popup_message, placeholders),
                        strings.getString(R.string.promo_popup_show),
                        strings.getString(R.string.promo_popup_close),
                        infoPopup
                    )

                    viewState.showPromoCodePopup(config)
                }

                else -> Unit
            }
        } else {
            viewState.showMessage(migrationPopup)
        }
    }

    /**
     * Order matters: the view state and title come first, and applyCourierWrapper last rebuilds
     * the pages and index, whose observers push the page list, toolbar and buttons again.
     */
    private fun refreshAll() {
        updateViewState()
        updateTitle()
        updateActiveBadge()
        applyCourierWrapper()
    }

    private fun updateActiveBadge() {
        val pageIndex = visibleOrderPages.indexOf(OrderPage.ACTIVE)
        // The ACTIVE tab is absent for an active courier, whose pages are [ROUTE, COMPLETED], so
        // no badge is set then.
        if (pageIndex < 0) return
        viewState.setBadgeCounts(
            count = activeOrdersList.size,
            position = pageIndex
        )
    }

    private fun updateViewState(courierWrapper: CourierWrapper? = lastCourierWrapper) {
        with(viewState) {
            // Flags in order: filters, only when enabled by server config and on AVAILABLE_ORDERS;
            // online; a third flag that for an active courier is whether the contract is signed,
            // otherwise whether the courier is not blocked for orders; active; unread
            // notifications present.
            setButtonsState(
                appConfigProvider.serverConfig.isOrderFiltersLogicEnabled &&
                        currentPage == OrderPage.AVAILABLE_ORDERS,
                courierWrapper?.model?.isOnline ?: false,
                if (courierWrapper?.model?.isActive == true) contractProvider
                    .contract?.isSigned ?: false
                else !(courierWrapper?.model?.isBlockedForOrders ?: false),
                courierWrapper?.model?.isActive == true,
                listOfNotifications.unreadNotificationsCount > 0
            )
        }
    }

    /**
     * Removes every registration made by onFirstViewAttach and the courier observer before the
     * base class tears down.
     */
    override fun onPresenterDestroyed() {
        lastCourierWrapper?.removeOnUpdateListener(updatableListener)

        globalPushHandler.removeCallback(pushHandler)
        manager.removeCourierListener(managerListener)
        listOfNotifications.removeOnUpdateListener(notificationsListener)

        super.onPresenterDestroyed()
    }

    fun onSelectedOrdersConfirmed() {
        val selectedOrders: List<OrderListItem> = orderSelectionProvider.selectedItems
        orderListItemsProvider.hideItems(selectedOrders)
    }

    fun openContractScreen() {
        // check throws IllegalStateException when the courier is missing or not active.
        check(lastCourierWrapper?.model?.isActive == true) { "this method should not be accessed without active contract" }

        router.forward(factory.getRouteScreen())
    }

    fun handleNotificationsState(areEnabled: Boolean) {
        if (!areEnabled) {
            showNotificationAlert()
        } else {
            showNotificationsRequest()
        }
    }

    fun requestNotifications() {
        showNotificationsRequest()
    }

    fun setMapVisible(mapVisible: Boolean) {
        isOrdersMapVisible = mapVisible
    }

    /**
     * The index is stored as given, so it must be a valid position in visibleOrderPages for
     * currentPage to read; setting it refreshes the toolbar and buttons.
     */
    fun selectPage(pageIndex: Int, screen: Screen?) {
        visibleOrderPageIndex = pageIndex
        screen?.let { Analytics.setScreen(it) }
    }

    fun navigateToMain() {
        router.forward(factory.getActiveScreen())
    }

    fun onPopupShown(popup: InfoPopup) {
        infoPopupProvider.markDisplayed(popup)
    }

    fun clearViewState() {
        viewState.showLoading()
    }

    fun clearViewStateOnly() {
        viewState.showLoading()
    }

    fun clearViewStateAndShowError() {
        viewState.showLoading()
        viewState.showOrderLoadingError()
    }

    /**
     * Returns true when the press was used to clear the selection; the mode change itself arrives
     * later through modeObservable.
     */
    fun onBackPressed(): Boolean {
        if (orderSelectionMode.isSelection) {
            orderSelectionProvider.clearSelection()
            return true
        }
        return false
    }

    override fun onViewAttached(view: OrdersView) {
        // Reassigning runs the observer, which moves the listener and refreshes; update() then
        // asks the wrapper for fresh data, which refreshes again on success.
        lastCourierWrapper = manager.courier
        lastCourierWrapper?.update()

        showPopups()

        showPendingMessage()

        if (listOfNotifications.needsUpdate()) {
            listOfNotifications.update()
        }

        // When a proposal is due, Android 13 or later only hides the dialog, while older versions
        // show the enable-notifications alert; either way it is recorded, and only without a
        // proposal does the approval navigation run.
        if (notificationsManagerChecker.shouldPropose()) {
            if (notificationsManagerChecker.isAndroid13OrLater()) {
                viewState.hideDialog()
            } else {
                showNotificationAlert()
            }

            notificationsManagerChecker.recordProposalShown()
        } else {
            showNotificationsRequest()
        }

        refreshAll()

        updateMapButton()

        // The tab is reselected after refreshAll so the view matches the index just computed.
        viewState.showActiveTab(visibleOrderPageIndex)
    }

    val currentPage: OrderPage
        get() = visibleOrderPages[visibleOrderPageIndex]

    override fun onFirstViewAttach() {
        // The title is set from the wrapper taken at construction, before the fresh wrapper below
        // is assigned.
        updateTitle()

        lastCourierWrapper = manager.courier

        globalPushHandler.addCallback(pushHandler)

        manager.addCourierListener(managerListener)

        manager.sendLegacyAuthorizationId()

        listOfNotifications.addOnUpdateListener(notificationsListener)

        // Subscriptions are passed to addToLifecycle and deliver on the main thread, so the
        // observers that touch the view run there.
        orderSelectionProvider.modeObservable
            .observeOnMainSingle()
            .subscribe {
                orderSelectionMode = it
            }
            .addToLifecycle()

        orderListItemsProvider.observeActiveOrders()
            .observeOnMainObservable()
            .subscribe { value ->
                activeOrdersList = value.second
            }
            .addToLifecycle()

        if (showWorkingHint) viewState.showTitledMessage(strings.getString(R.string.contract_is_working_hint_title), null)
    }

    private fun computePageIndex(
        initialOrderPage: OrderPage?,
        wrapper: CourierWrapper? = lastCourierWrapper,
        pages: List<OrderPage> = visibleOrderPages
    ): Int {
        val hasActiveRoute = wrapper?.model?.isActive == true
        // Priority is route, then active orders, then batches if shown, then timeslots, then
        // available orders. Example: pages [TIMESLOTS, AVAILABLE_ORDERS, ACTIVE, COMPLETED], no
        // requested page, not active but with active orders, gives ACTIVE at index 2.
        val availableOrdersPage = when {
            hasActiveRoute -> OrderPage.ROUTE
            orderListItemsProvider.hasActiveOrders() -> OrderPage.ACTIVE
            pages.contains(OrderPage.AVAILABLE_BATCHES) -> OrderPage.AVAILABLE_BATCHES
            wrapper?.getDefaultMainScreen() == MainScreen.TIMESLOTS -> OrderPage.TIMESLOTS
            else -> OrderPage.AVAILABLE_ORDERS
        }
        // The requested page wins; otherwise the default page, otherwise the first one
        return initialOrderPage?.let { pages.indexOfOrNull(it) }
            ?: pages.indexOfOrNull(availableOrdersPage)
            ?: 0
    }

    private fun buildPages(wrapper: CourierWrapper?): List<OrderPage> {
        // Examples: no wrapper gives [COMPLETED]; active gives [ROUTE, COMPLETED]; blocked and
        // deleted with two separate lists gives [TIMESLOTS, AVAILABLE_BATCHES, ACTIVE, COMPLETED];
        // not blocked with a timeslots default gives [TIMESLOTS, AVAILABLE_ORDERS, ACTIVE,
        // COMPLETED].
        val pages = mutableListOf<OrderPage>()

        if (wrapper != null) {
            if (wrapper.model.isActive) {
                pages.add(OrderPage.ROUTE)
            } else {
                // The batches tab needs both a deleted courier model and the two-separate-lists
                // server mode.
                val ordersWithDeleted = wrapper.model.isDeleted &&
                        appConfigProvider.serverConfig.orderBatchesListVisibilityMode == OrderBatchesListVisibilityMode.TWO_SEPARATE_LISTS

                if (wrapper.model.isBlockedForOrders) {
                    with(pages) {
                        add(OrderPage.TIMESLOTS)
                        if (ordersWithDeleted) {
                            add(OrderPage.AVAILABLE_BATCHES)
                        }
                        add(OrderPage.ACTIVE)
                    }
                } else {
                    with(pages) {
                        if (wrapper.getDefaultMainScreen() == MainScreen.TIMESLOTS) add(OrderPage.TIMESLOTS)
                        add(OrderPage.AVAILABLE_ORDERS)
                        if (ordersWithDeleted) {
                            add(OrderPage.AVAILABLE_BATCHES)
                        }
                        add(OrderPage.ACTIVE)
                    }
                }
            }
        }

        // COMPLETED is always appended last, so the list is never empty and the index fallback of
        // 0 is always a valid position.
        pages.add(OrderPage.COMPLETED)

        return pages.toList()
    }
}
