package com.zenberel.delivery.ui.taxi.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TaxiHomeViewState for each TaxiHomePresenter.
 */
class `TaxiHomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxiHomeViewState()
}
