package ru.mibetec.ui.district

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DistrictViewState for each DistrictPresenter.
 */
class `DistrictPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DistrictViewState()
}
