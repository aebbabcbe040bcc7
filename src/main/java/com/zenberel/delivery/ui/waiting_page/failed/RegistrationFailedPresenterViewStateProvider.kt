package com.zenberel.delivery.ui.waiting_page.failed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationFailedViewState for each RegistrationFailedPresenter.
 */
class `RegistrationFailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationFailedViewState()
}
