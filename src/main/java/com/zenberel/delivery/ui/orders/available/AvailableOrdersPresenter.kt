/*
 * Presents the available-orders screen, which switches between a list and a map and shows or hides
 * its booking controls. Emissions from the order-list repository, courier changes and map-path
 * updates all end in updateControls, which recomputes button visibility from the shared fields.
 * onViewAttached starts everything: it re-applies the stored display mode, then subscribes to list
 * state and starts a one-second timer. Each timer tick may ask the repository for a refresh once
 * the configured interval has passed.
 */
package com.zenberel.delivery.ui.orders.available

import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.ui.orders.available.map.MapPath as AvailableOrdersMapDisplayMode
import com.zenberel.delivery.ui.orders.available.map.MapPath.EmptyMapPath
import com.zenberel.delivery.ui.orders.available.map.MapPath.OrderListItemPath
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import app.log.Logger
import org.joda.time.Duration
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.order_list.OrderListItemsRepository.AvailableOrderListItemsState
import app.base.Schedulers
import time.Clock

class AvailableOrdersPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val strings: StringResources,
    private val wrapper: CourierWrapper?,
    private val clock: Clock
) : BasePresenter<AvailableOrdersView>() {

    /**
     * Set from each list-state emission. It gates both the state button and whether map mode is
     * allowed at all.
     */
    private var singleTapBookingEnabled = false
    /**
     * Becomes true the first time the map is opened by default, so that config default is applied
     * at most once per presenter.
     */
    private var mapModeForced = false

    /**
     * Stays null until the first emission. Until then timer ticks do nothing and the single-tap
     * button check treats the hidden reason as absent.
     */
    private var listState: AvailableOrderListItemsState? = null

    private var displayMode = AvailableOrdersDisplayMode.LIST
    private var orderListItemsMode: OrderListItemsMode = OrderListItemsMode.MIXED

    /**
     * Delegates.observable runs the handler on every assignment, even an unchanged one, so each
     * call to setMapDisplayMode recomputes the controls.
     */
    private var lastMapDisplayMode: AvailableOrdersMapDisplayMode by Delegates.observable(EmptyMapPath) { _, _, _ ->
        updateControls()
    }

    private fun onAutoUpdateTimerTick(autoUpdateInterval: Duration) {
        val listState = listState ?: return

        val timeSinceLastUpdate = Duration(listState.lastSuccessfulUpdate, clock.now())
        val isPhoneConfirmed = wrapper?.model?.isPhoneConfirmed == true
        if (autoUpdateInterval.isShorterThan(timeSinceLastUpdate) && listState.isUpdating.not() && isPhoneConfirmed) {
            // The emitted items are discarded and errors are only logged.
            addDisposable(
                orderListItemsProvider.getAvailableItems(orderListItemsMode, OrdersUpdateContext.AUTO_BY_INTERVAL)
                    .observeOn(Schedulers.main())
                    .subscribe({}, { Logger.errorWithStackTrace("automatic update failed", it) })
            )
        }
    }

    private fun updateControls() {
        val isVerified = wrapper?.model?.isVerified == true
        // Buttons show only while no order path is drawn on the map.
        val showButtons = lastMapDisplayMode == EmptyMapPath
        val showButton = singleTapBookingEnabled && showButtons
        // This does not depend on singleTapBookingEnabled: a verified courier sees it in list mode
        // too, unless the list state carries a hidden reason.
        val showSingleTapBookingButton = isVerified && showButtons && listState?.hiddenReason == null
        // The spacer appears only in map mode with both buttons visible.
        val showSpace = showButton && showSingleTapBookingButton && displayMode == AvailableOrdersDisplayMode.MAP

        view?.apply {
            setStateButtonVisible(showButton)
            showSingleTapBookingButton(showSingleTapBookingButton)
            setSpaceVisible(showSpace)
        }
    }

    private fun startAutoUpdateTimer() {
        // With no interval configured, no timer is started and no automatic refresh happens.
        val autoUpdateInterval = appConfigProvider.clientConfig.ordersAvailableAutoRefreshInterval ?: return
        addDisposable(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.main())
                .subscribe { onAutoUpdateTimerTick(autoUpdateInterval) }
        )
    }

    private fun subscribeToListState() {
        addDisposable(
            orderListItemsProvider.observeAvailableItems(orderListItemsMode)
                .observeOn(Schedulers.main())
                .subscribe { (listState) ->
                    singleTapBookingEnabled =
                        !listState.isBatchMode && listState.hiddenReason == null && appConfigProvider.clientConfig
                            .isAvailableOrderMapEnabled

                    if (singleTapBookingEnabled && appConfigProvider.clientConfig.isAvailableOrderMapOpenedByDefault && !mapModeForced) {
                        mapModeForced = true
                        setDisplayMode(AvailableOrdersDisplayMode.MAP)
                    }

                    // If the map becomes disallowed while it is shown, the screen falls back to
                    // the list.
                    if (!singleTapBookingEnabled && displayMode == AvailableOrdersDisplayMode.MAP)
                        setDisplayMode(AvailableOrdersDisplayMode.LIST)
                    this.listState = listState
                    updateControls()
                }
        )
    }

    private fun setDisplayMode(mode: AvailableOrdersDisplayMode) {
        displayMode = mode
        when (mode) {
            AvailableOrdersDisplayMode.LIST -> view?.showOrdersList(orderListItemsMode)
            AvailableOrdersDisplayMode.MAP -> view?.showMapMode()
        }
        updateControls()
    }

    /**
     * The view's button animation runs before the field assignment, which then triggers
     * updateControls.
     */
    fun setMapDisplayMode(mapDisplayMode: AvailableOrdersMapDisplayMode) {
        when (mapDisplayMode) {
            is EmptyMapPath -> view?.animateButtonsIn()
            is OrderListItemPath -> view?.animateButtonsOut()
        }
        lastMapDisplayMode = mapDisplayMode
    }

    fun onSingleTapBookingClick() {
        view?.showSingleTapBookingDialog()
    }

    fun toggleDisplayMode() {
        setDisplayMode(
            when (displayMode) {
                AvailableOrdersDisplayMode.LIST -> AvailableOrdersDisplayMode.MAP
                AvailableOrdersDisplayMode.MAP -> AvailableOrdersDisplayMode.LIST
            }
        )
    }

    override fun onViewAttached(view: AvailableOrdersView) {
        super.onViewAttached(view)
        // Re-sends the stored mode so the newly attached view matches it.
        setDisplayMode(displayMode) // apply changes if they occured while presenter wasn't attached to a view
        subscribeToListState()
        startAutoUpdateTimer()

        view.setSingleTapBookingText(strings.getString(R.string.single_tap_booking_build_route_btn))
        // With no courier wrapper there is no subscription. Otherwise every courier emission
        // re-evaluates the controls on the main thread.
        wrapper
            ?.observe()
            ?.observeOnMainObservable()
            ?.subscribe { updateControls() }
            ?.let { disposable ->
                addDisposable(disposable)
            }
    }
}
