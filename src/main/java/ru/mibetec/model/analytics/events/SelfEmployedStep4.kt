package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Завершается текущий этап [4/4].
 **/
class SelfEmployedStep4(
  @EventParam("skipped")
  val isSkipped: Boolean
) : Event("self_employed_step_4")
