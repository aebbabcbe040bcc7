package com.zenberel.delivery.ui.profile.self_employed

import navigation.n_2

/**
 * Supplies the screens the flow presenter switches between, plus the info screen it opens.
 */
interface SelfEmployedScreenFactory {
    fun infoScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): n_2
    fun registrationScreen(): n_2
    fun registrationCompleteScreen(): n_2
}
