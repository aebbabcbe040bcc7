/*
 * Supplies the flow's screens: the two registration screens become roots, and infoScreen replaces
 * the current one.
 */
package com.zenberel.delivery.ui.profile.self_employed

import navigation.AppScreen

interface SelfEmployedScreenFactory {
    fun infoScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): AppScreen
    fun registrationScreen(): AppScreen
    fun registrationCompleteScreen(): AppScreen
}
