package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.OrderEvents.Source

/**
 * Uses SINGLE behavior, so Analytics logs it once and remembers it in preferences across launches.
 */
class FirstOrderAcceptedEvent(@EventParam("source") val source: Source) :
  Event("first_order_accepted", Event.Behavior.SINGLE)
