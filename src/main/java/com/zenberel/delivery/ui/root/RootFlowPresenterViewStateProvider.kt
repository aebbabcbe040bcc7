package com.zenberel.delivery.ui.root

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RootFlowViewState for each RootFlowPresenter.
 */
class `RootFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RootFlowViewState()
}
