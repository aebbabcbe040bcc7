/*
 * Analytics event "order_accepted" that reports where the acceptance came from as an
 * OrderEvents.Source value under "source".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderAcceptedEvent(
    @EventParam("source") val source: OrderEvents.Source,
) : Event(name = "order_accepted")
