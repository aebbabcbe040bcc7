package com.zenberel.delivery.ui.profile.self_employed.complete

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SelfEmployedCompleteViewState for each SelfEmployedCompletePresenter.
 */
class `SelfEmployedCompletePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelfEmployedCompleteViewState()
}
