/*
 * getViewState builds a fresh RegistrationV2SpaceViewState on every call, so each presenter keeps
 * its own queue of setHeight commands.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2SpaceViewState for each RegistrationV2SpacePresenter.
 */
class `RegistrationV2SpacePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2SpaceViewState()
}
