package com.zenberel.delivery.ui.profile.self_employed.complete

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TalbeNexCompleteViewState for each TalbeNexCompletePresenter.
 */
class `TalbeNexCompletePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TalbeNexCompleteViewState()
}
