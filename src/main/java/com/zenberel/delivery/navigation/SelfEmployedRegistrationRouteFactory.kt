package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.self_employed.registration.ScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen

class SelfEmployedRegistrationRouteFactory : ScreenFactory {
    override fun createGovernmentSubsidiesScreen(
        showRegistrationSteps: Boolean,
        displaySubsidiesWarning: Boolean,
    ): Screen {
        // This builds the same screen as SelfEmployedRouteFactory, with the flags kept in the same
        // order.
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun createDocumentsCheckScreen(): Screen {
        // The supplied FragmentFactory is not used. Each step wraps a singleton creator that
        // builds its fragment through newInstance().
        return FragmentScreen(fragmentCreator = SelfEmployedDocumentsFragmentFactory)
    }

    override fun createTaxAppRegistrationScreen(): Screen {
        return FragmentScreen(fragmentCreator = TaxAppRegistrationFragmentFactory)
    }

    override fun createTaxAppPermissionsScreen(): Screen {
        return FragmentScreen(fragmentCreator = TaxAppPermissionsFragmentFactory)
    }
}
