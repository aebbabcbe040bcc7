/*
 * Supplies the screens of the self-employed registration flow. The subsidies screen is built from
 * its two flags. The documents, tax app registration and tax app permissions screens are each a
 * FlowConfig whose fragmentCreator is one of this package's singleton Creator objects, so each
 * fragment is built by that object's create.
 */
package com.zenberel.delivery.navigation

import navigation.AppScreen
import navigation.FlowConfig
import com.zenberel.delivery.ui.profile.self_employed.registration.ScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen

class SelfEmployedRegistrationRouteFactory : ScreenFactory {
    override fun createGovernmentSubsidiesScreen(
        showRegistrationSteps: Boolean,
        displaySubsidiesWarning: Boolean,
    ): AppScreen {
        // Both flags go straight through in the same order.
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun createDocumentsCheckScreen(): AppScreen {
        // Each call wraps the same singleton object in a new FlowConfig.
        return FlowConfig(fragmentCreator = SelfEmployedDocumentsFragmentFactory)
    }

    override fun createTaxAppRegistrationScreen(): AppScreen {
        return FlowConfig(fragmentCreator = TaxAppRegistrationFragmentFactory)
    }

    override fun createTaxAppPermissionsScreen(): AppScreen {
        return FlowConfig(fragmentCreator = TaxAppPermissionsFragmentFactory)
    }
}
