package com.zenberel.delivery.ui.profile.self_employed

import com.github.terrakok.cicerone.Screen

/**
 * Supplies the screens the flow presenter switches between, plus the info screen it opens.
 */
interface SelfEmployedScreenFactory {
    fun infoScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen
    fun registrationScreen(): Screen
    fun registrationCompleteScreen(): Screen
}
