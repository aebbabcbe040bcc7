package com.zenberel.delivery.ui.waiting_page.waiting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new WaitingViewState for each WaitingForApprovalPresenter.
 */
class `WaitingForApprovalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WaitingViewState()
}
