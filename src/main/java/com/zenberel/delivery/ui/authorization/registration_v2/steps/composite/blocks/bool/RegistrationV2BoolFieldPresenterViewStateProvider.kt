package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new BoolFieldViewState for each RegistrationV2BoolFieldPresenter.
 */
class `RegistrationV2BoolFieldPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BoolFieldViewState()
}
