package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Переход к Instruction в Help
 */
class HelpInstructionTap(
    @EventParam("title")
    val title: String
) : Event("help_instruction_tap")
