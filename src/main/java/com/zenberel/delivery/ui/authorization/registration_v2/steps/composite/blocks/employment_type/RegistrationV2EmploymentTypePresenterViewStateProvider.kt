/*
 * Tells Moxy which view state backs the employment-type presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2EmploymentTypeViewState for each RegistrationV2EmploymentTypePresenter.
 */
class `RegistrationV2EmploymentTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh state on each call, so no two presenters share queued view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2EmploymentTypeViewState()
}
