package com.zenberel.delivery.ui.authorization.registration_v2

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2ViewState for each RegistrationV2FlowPresenter.
 */
class `RegistrationV2FlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2ViewState()
}
