package com.zenberel.delivery.ui.profile.gst.form

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new GoodsAndServicesTaxFormViewState for each GoodsAndServicesTaxFormPresenter.
 */
class `GoodsAndServicesTaxFormPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GoodsAndServicesTaxFormViewState()
}
