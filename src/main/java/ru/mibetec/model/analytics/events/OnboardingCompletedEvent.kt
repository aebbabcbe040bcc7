/*
 * Analytics event "onboarding_completed" that tags the onboarding type, passed as a plain string,
 * under "onboarding_type".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OnboardingCompletedEvent(
    @EventParam(name = "onboarding_type")
    val onboardingType: String
) : Event(name = "onboarding_completed")
