/*
 * Analytics event for a tap back to the previous onboarding slide that reports the onboarding type
 * and slide number, using the same parameter keys as the next-slide event.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OnboardingPreviousSlideTapEvent(
    @EventParam(name = "onboarding_type")
    val onboardingType: String,
    @EventParam(name = "slide_number")
    val slideNumber: Int,
): Event(name = "onboarding_previous_slide_tap")
