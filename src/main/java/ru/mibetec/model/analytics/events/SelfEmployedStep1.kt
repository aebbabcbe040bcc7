package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Завершается текущий этап [1/4]
 **/
class SelfEmployedStep1(
  @EventParam("skipped")
  val isSkipped: Boolean
) : Event("self_employed_step_1")
