/*
 * Each getViewState call builds a new RegistrationV2PromoCodeViewState, so no two presenters share
 * queued commands or attached views.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2PromoCodeViewState for each RegistrationV2PromoCodePresenter.
 */
class `RegistrationV2PromoCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2PromoCodeViewState()
}
