/*
 * Tells Moxy which view state backs the composite-step presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2CompositeStepViewState for each RegistrationV2CompositeStepPresenter.
 */
class `RegistrationV2CompositeStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new state on each call, so no two presenters share a command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2CompositeStepViewState()
}
