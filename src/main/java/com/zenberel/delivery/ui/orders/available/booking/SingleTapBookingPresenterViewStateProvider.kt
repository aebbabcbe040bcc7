package com.zenberel.delivery.ui.orders.available.booking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AvailableBookingViewState for each SingleTapBookingPresenter.
 */
class `SingleTapBookingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AvailableBookingViewState()
}
