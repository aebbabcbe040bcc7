package com.zenberel.delivery.navigation

import navigation.Screen2
import navigation.FlowConfig
import com.zenberel.delivery.ui.profile.self_employed.registration.ScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen

class SelfEmployedRegistrationRouteFactory : ScreenFactory {
    override fun createGovernmentSubsidiesScreen(
        showRegistrationSteps: Boolean,
        displaySubsidiesWarning: Boolean,
    ): Screen2 {
        // This builds the same screen as SelfEmployedRouteFactory, with the flags kept in the same
        // order.
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun createDocumentsCheckScreen(): Screen2 {
        // The supplied FragmentFactory is not used. Each step wraps a singleton creator that
        // builds its fragment through newInstance().
        return FlowConfig(fragmentCreator = SelfEmployedDocumentsFragmentFactory)
    }

    override fun createTaxAppRegistrationScreen(): Screen2 {
        return FlowConfig(fragmentCreator = TaxAppRegistrationFragmentFactory)
    }

    override fun createTaxAppPermissionsScreen(): Screen2 {
        return FlowConfig(fragmentCreator = TaxAppPermissionsFragmentFactory)
    }
}
