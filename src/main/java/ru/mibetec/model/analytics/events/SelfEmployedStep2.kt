package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Завершается текущий этап [2/4]
 */
class SelfEmployedStep2(
    @EventParam("skipped")
    val isSkipped: Boolean
) : Event("self_employed_step_2")
