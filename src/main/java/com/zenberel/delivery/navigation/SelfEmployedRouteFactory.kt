/*
 * Gives the self-employed profile section its three entry points: the registration flow, the
 * subsidies info screen and the completion screen, each a new object per call.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmployedCompleteScreen
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowFragmentFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen

class SelfEmployedRouteFactory : SelfEmployedScreenFactory {
    /**
     * Returns the flow factory itself; the steps inside the flow come from
     * SelfEmployedRegistrationRouteFactory.
     */
    override fun registrationScreen() = SelfEmployedRegistrationFlowFragmentFactory()

    override fun infoScreen(
        showRegistrationSteps: Boolean,
        displaySubsidiesWarning: Boolean,
    ): GovernmentSubsidiesScreen {
        // Same screen type and argument order as the subsidies step inside the registration flow,
        // with both flags passed through unchanged.
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun registrationCompleteScreen() = SelfEmployedCompleteScreen()
}
