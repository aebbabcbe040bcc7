package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegionStepViewState for each RegistrationV2RegionStepPresenter.
 */
class `RegistrationV2RegionStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegionStepViewState()
}
