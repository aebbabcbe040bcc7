/*
 * Drives the registration status screen while a view is attached. Attaching sends the
 * authorization id, submits the provider, listens to courier updates, updates the courier at once
 * and then every 30 seconds, and subscribes to the provider's state stream. Both Rx subscriptions
 * are registered for disposal on detach. Incoming states pass through pushState, which uses the
 * state field to drop repeats and turns a BANNED to APPROVED change into a jump to Orders.
 * Detaching removes the listener and clears state, so the next attach shows the current state
 * again.
 */
package com.zenberel.delivery.ui.waiting_page

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.APPROVED
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState.BANNED
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.ui.base.BasePresenter
import app.base.Schedulers
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.WaitingPageDisplayedEvent

/**
 * Управление экраном "статус регистрации"
 *
 *  1. Производит отправку авторизации [authorizationManager]
 *  2. С заданой периодичностью обновляет информацию о курьере [wrapper]
 *  3. Следит за изменением статуса регистрации [WaitingPageProviderContract]
 *
 */
class WaitingPagePresenter(
    private val authorizationManager: AuthorizationManager,
    private val waitingPageProvider: WaitingPageProviderContract,
    private val wrapper: CourierWrapper,
) : BasePresenter<WaitingPageView>() {

    // region Private variables

    private var state: WaitingPageState? = null

    // endregion ---------------

    override fun onViewAttached(view: WaitingPageView) {
        authorizationManager.sendLegacyAuthorizationId()

        waitingPageProvider.submit()
        // The listener is registered before the first update, so that update's completion also
        // reaches hideRefreshing.
        wrapper.addOnUpdateListener(updateListener)
        wrapper.update()

        // The interval ticks first after 30 s, so with the immediate update above, updates run at
        // 0, 30, 60 s and so on. Each tick calls update on the main scheduler.
        Observable.interval(COURIER_UPDATE_PERIOD_S, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.network)
            .observeOn(Schedulers.main())
            .subscribe { wrapper.update() }
            .disposeAfterDetach()

        // Следим за статусом регистрации курьера
        waitingPageProvider.observeState()
            .observeOn(Schedulers.main())
            .subscribe { pushState(it) }
            .disposeAfterDetach()

        Analytics.logEvent(WaitingPageDisplayedEvent)
    }

    override fun onViewDetached() {
        // Removing the listener keeps the wrapper from calling hideRefreshing on a view that has
        // left.
        wrapper.removeOnUpdateListener(updateListener)
        // With state cleared, the first state after reattaching is never dropped as a duplicate.
        state = null
    }

    /**
     * Called on swipe-to-refresh. The spinner stops through updateListener, not here.
     */
    fun refresh() {
        wrapper.update()
    }

    private fun pushState(newState: WaitingPageState) {
        if (state == newState) return
        val currentState = state
        // When a ban is lifted, the provider is reset and Orders opens instead of the approved
        // page. state is left at BANNED.
        if (currentState == BANNED && newState == APPROVED) {
            waitingPageProvider.reset()
            view!!.openOrders()
        } else {
            state = newState
            view?.showState(newState)
        }
    }

    /**
     * Success and failure both stop the refresh spinner. The start of an update changes nothing.
     */
    private val updateListener = object : Updatable.UpdateListener {

        // region Public override methods

        override fun onUpdateStarted(updatable: Updatable) {}
        override fun onUpdateSucceeded(updatable: Updatable) {
            view?.hideRefreshing()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
            view?.hideRefreshing()
        }

        // endregion -------------------------------
    }

    companion object {

        // region Private methods and variables

        /** Период автоматического обновления информации о курьере */
        private const val COURIER_UPDATE_PERIOD_S = 30L

        // endregion ---------------------
    }
}
