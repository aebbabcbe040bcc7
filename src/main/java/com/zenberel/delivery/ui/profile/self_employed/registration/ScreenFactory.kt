package com.zenberel.delivery.ui.profile.self_employed.registration

import com.github.terrakok.cicerone.Screen

/**
 * One screen per registration step, matched by the presenter's when over the step enum.
 */
interface ScreenFactory {
    fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen
    fun createDocumentsCheckScreen(): Screen
    fun createTaxAppRegistrationScreen(): Screen
    fun createTaxAppPermissionsScreen(): Screen
}
