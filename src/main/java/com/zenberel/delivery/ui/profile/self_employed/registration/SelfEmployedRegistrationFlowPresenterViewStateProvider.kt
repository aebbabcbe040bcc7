/*
 * The provider Moxy uses for the registration flow presenter. The view state it returns declares
 * no commands, so that screen has nothing to queue or replay.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SelfEmployedRegistrationFlowViewState for each SelfEmployedRegistrationFlowPresenter.
 */
class `SelfEmployedRegistrationFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a separate new instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SelfEmployedRegistrationFlowViewState()
}
