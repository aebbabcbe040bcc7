package com.zenberel.delivery.ui.waiting_page.banned

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new BannedViewState for each BannedPresenter.
 */
class `BannedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BannedViewState()
}
