/*
 * getViewState returns a new instance on each call, so a view state's queued commands and attached
 * views belong to one presenter alone.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2TextFieldViewState for each RegistrationV2TextFieldPresenter.
 */
class `RegistrationV2TextFieldPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2TextFieldViewState()
}
