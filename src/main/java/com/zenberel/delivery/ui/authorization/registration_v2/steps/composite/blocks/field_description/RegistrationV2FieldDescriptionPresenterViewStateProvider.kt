/*
 * Tells Moxy which view state backs the field-description presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2FieldDescriptionViewState for each RegistrationV2FieldDescriptionPresenter.
 */
class `RegistrationV2FieldDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new state per call, so each presenter keeps its own command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2FieldDescriptionViewState()
}
