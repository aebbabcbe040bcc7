/*
 * Tells Moxy which view state backs the header presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2HeaderViewState for each RegistrationV2HeaderPresenter.
 */
class `RegistrationV2HeaderPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh state per call, so headers never share queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2HeaderViewState()
}
