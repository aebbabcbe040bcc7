/*
 * Analytics event "onboarding_tap2go_video_opened" that records the order id of the order the
 * video was opened for.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OnboardingTap2GoVideoOpenedEvent(
    @EventParam("order_id") val orderId: String,
) : Event("onboarding_tap2go_video_opened")
