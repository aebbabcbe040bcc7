package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RetryVerifyPhoneFlowViewState for each RetryVerifyPhoneFlowPresenter.
 */
class `RetryVerifyPhoneFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RetryVerifyPhoneFlowViewState()
}
