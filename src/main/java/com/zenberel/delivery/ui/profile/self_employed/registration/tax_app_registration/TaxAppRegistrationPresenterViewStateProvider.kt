package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TaxAppRegistrationViewState for each TaxAppRegistrationPresenter.
 */
class `TaxAppRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxAppRegistrationViewState()
}
