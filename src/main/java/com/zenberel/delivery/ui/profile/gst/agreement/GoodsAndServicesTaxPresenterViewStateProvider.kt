package com.zenberel.delivery.ui.profile.gst.agreement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new GoodsAndServicesTaxAgreementViewState for each GoodsAndServicesTaxPresenter.
 */
class `GoodsAndServicesTaxPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GoodsAndServicesTaxAgreementViewState()
}
