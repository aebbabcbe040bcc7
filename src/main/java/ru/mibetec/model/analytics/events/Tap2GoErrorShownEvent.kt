/*
 * Analytics event "tap2go_error_shown" that carries the id of the order the error was shown for.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class Tap2GoErrorShownEvent(
    @EventParam(name = "order_id")
    val orderId: String,
) : Event(name = "tap2go_error_shown")
