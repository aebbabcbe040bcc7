/*
 * Creates OnboardingApi through ApiCreator under the name "OnboardingApi" and wraps it in an
 * OnboardingProvider. Each create call returns a new provider with its own viewed set.
 */
package com.zenberel.delivery.model.onboarding

import com.zenberel.delivery.model.AuthorizationManager
import app.network.helpers.ApiCreator
import app.onboarding.OnboardingApi
import onboardingsettings.OnboardingSettings

class OnboardingProviderFactory {

    fun create(builder: ApiCreator, manager: AuthorizationManager, settings: OnboardingSettings): OnboardingRepository {
        val api = builder.create(OnboardingApi::class, "OnboardingApi")
        return OnboardingProvider(api, manager, settings)
    }
}
