package com.zenberel.delivery.ui.checkin.delayed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DelayedCheckInViewState for each DelayedCheckInPresenter.
 */
class `DelayedCheckInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DelayedCheckInViewState()
}
