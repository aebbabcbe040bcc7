package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new GovernmentSubsidiesViewState for each GovernmentSubsidiesPresenter.
 */
class `GovernmentSubsidiesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GovernmentSubsidiesViewState()
}
