package ru.mibetec.ui.address_selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SimpleSelectAddressFlowViewState for each SimpleSelectAddressFlowPresenter.
 */
class `SimpleSelectAddressFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SimpleSelectAddressFlowViewState()
}
