/*
 * Supplies the Moxy view state for RegistrationFormPresenter, creating a new
 * RegistrationFormViewState on every getViewState call.
 */
package com.zenberel.delivery.ui.authorization.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationFormPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationFormViewState()
    }
}
