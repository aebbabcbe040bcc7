/*
 * Analytics event "tap2go_registration_completed" that carries the related order id under
 * "order_id".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class Tap2GoRegistrationCompletedEvent(
    @EventParam(name = "order_id")
    val orderId: String,
) : Event(name = "tap2go_registration_completed")
