package com.zenberel.delivery.ui.waiting_page.approved

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationApprovedViewState for each RegistrationApprovedPresenter.
 */
class `RegistrationApprovedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationApprovedViewState()
}
