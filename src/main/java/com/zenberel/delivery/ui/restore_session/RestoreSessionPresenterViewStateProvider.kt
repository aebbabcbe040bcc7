package com.zenberel.delivery.ui.restore_session

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RestoreSessionViewState for each RestoreSessionPresenter.
 */
class `RestoreSessionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RestoreSessionViewState()
}
