package com.zenberel.delivery.ui.withdrawal

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new WithdrawViewState for each WithdrawPresenter.
 */
class `WithdrawPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WithdrawViewState()
}
