package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PhotoStepViewState for each RegistrationV2PhotoStepPresenter.
 */
class `RegistrationV2PhotoStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PhotoStepViewState()
}
