package ru.mibetec.ui.return_options

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ReturnOptionsViewState for each ReturnOptionsPresenter.
 */
class `ReturnOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ReturnOptionsViewState()
}
