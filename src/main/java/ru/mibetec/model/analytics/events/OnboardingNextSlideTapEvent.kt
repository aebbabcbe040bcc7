/*
 * Analytics event for a tap to the next onboarding slide that reports the onboarding type and
 * slide number, using the same parameter keys as the previous-slide event.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OnboardingNextSlideTapEvent(
    @EventParam(name = "onboarding_type")
    val onboardingType: String,
    @EventParam(name = "slide_number")
    val slideNumber: Int,
): Event(name = "onboarding_next_slide_tap")
