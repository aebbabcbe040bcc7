package com.zenberel.delivery.ui.profile.self_employed.registration

import navigation.Screen2

/**
 * One screen per registration step, matched by the presenter's when over the step enum.
 */
interface ScreenFactory {
    fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen2
    fun createDocumentsCheckScreen(): Screen2
    fun createTaxAppRegistrationScreen(): Screen2
    fun createTaxAppPermissionsScreen(): Screen2
}
