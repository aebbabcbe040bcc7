/*
 * Analytics event "onboarding_started" that carries the onboarding type string as its single
 * annotated parameter.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OnboardingStartedEvent(
    @EventParam("onboarding_type")
    val onboardingType: String
) : Event(name = "onboarding_started")
