package com.zenberel.delivery.ui.authorization.registration_v2.steps

/**
 * Defines operations to control current step's UI state.
 */
interface RegistrationV2StepActions {
    /**
     * Switches the step's loading indicator on or off; these are reached through the hosting step
     * fragment.
     */
    fun showLoading()
    fun hideLoading()
}
