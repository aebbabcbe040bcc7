package com.zenberel.delivery.ui.waiting_page.resubmit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ResubmitRequisitesViewState for each ResubmitRequisitesPresenter.
 */
class `ResubmitRequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ResubmitRequisitesViewState()
}
