package com.zenberel.delivery.ui.code_checkin.manual

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ManualCodeCheckInViewState for each ManualCodeCheckInPresenter.
 */
class `ManualCodeCheckInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ManualCodeCheckInViewState()
}
