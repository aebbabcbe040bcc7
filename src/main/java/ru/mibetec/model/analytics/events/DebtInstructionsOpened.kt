package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Открытие инструкции по погашению задолженности
 */
class DebtInstructionsOpened(
    @EventParam("source")
    val source: HelpEvents.Source
) : Event("debt_instructions_opened")
