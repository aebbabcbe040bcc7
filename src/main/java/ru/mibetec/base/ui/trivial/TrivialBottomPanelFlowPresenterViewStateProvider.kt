package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TrivialBottomPanelFlowViewState for each TrivialBottomPanelFlowPresenter.
 */
class `TrivialBottomPanelFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TrivialBottomPanelFlowViewState()
}
