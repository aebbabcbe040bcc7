/*
 * A new RegistrationV2TransportTypeViewState is built on each getViewState call, so queued
 * commands and attached views are never shared between presenters.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2TransportTypeViewState for each RegistrationV2TransportTypePresenter.
 */
class `RegistrationV2TransportTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2TransportTypeViewState()
}
