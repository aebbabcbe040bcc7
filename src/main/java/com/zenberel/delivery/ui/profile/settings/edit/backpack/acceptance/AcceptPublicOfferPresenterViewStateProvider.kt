package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AcceptPublicOfferViewState for each AcceptPublicOfferPresenter.
 */
class `AcceptPublicOfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AcceptPublicOfferViewState()
}
