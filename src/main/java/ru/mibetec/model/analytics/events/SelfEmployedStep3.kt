package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Завершается текущий этап [3/4]
 */
class SelfEmployedStep3(
    @EventParam("skipped")
    val isSkipped: Boolean
) : Event("self_employed_step_3")
