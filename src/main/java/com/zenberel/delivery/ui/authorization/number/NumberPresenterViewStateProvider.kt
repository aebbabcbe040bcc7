package com.zenberel.delivery.ui.authorization.number

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new NumberViewState for each NumberPresenter.
 */
class `NumberPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NumberViewState()
}
