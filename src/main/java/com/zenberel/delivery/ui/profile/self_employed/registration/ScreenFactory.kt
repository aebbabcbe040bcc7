/*
 * Creates the screen for each registration step; the presenter calls one method per step, passing
 * flags only for subsidies.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import navigation.AppScreen

interface ScreenFactory {
    fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): AppScreen
    fun createDocumentsCheckScreen(): AppScreen
    fun createTaxAppRegistrationScreen(): AppScreen
    fun createTaxAppPermissionsScreen(): AppScreen
}
