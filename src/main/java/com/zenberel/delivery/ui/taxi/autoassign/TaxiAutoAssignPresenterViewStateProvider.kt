package com.zenberel.delivery.ui.taxi.autoassign

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TaxiAutoAssignViewState for each TaxiAutoAssignPresenter.
 */
class `TaxiAutoAssignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxiAutoAssignViewState()
}
