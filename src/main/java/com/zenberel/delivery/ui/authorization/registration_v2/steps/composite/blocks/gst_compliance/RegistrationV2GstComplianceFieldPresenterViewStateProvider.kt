/*
 * Tells Moxy which view state backs the GST-compliance field presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationV2GstComplianceFieldViewState for each RegistrationV2GstComplianceFieldPresenter.
 */
class `RegistrationV2GstComplianceFieldPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state per call keeps each presenter's command queue separate.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2GstComplianceFieldViewState()
}
