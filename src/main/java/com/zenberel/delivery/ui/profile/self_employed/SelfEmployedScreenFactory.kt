package com.zenberel.delivery.ui.profile.self_employed

import navigation.Screen2

/**
 * Supplies the screens the flow presenter switches between, plus the info screen it opens.
 */
interface SelfEmployedScreenFactory {
    fun infoScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen2
    fun registrationScreen(): Screen2
    fun registrationCompleteScreen(): Screen2
}
