package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Переход к Section в Help
 */
class HelpSectionTap(
    @EventParam("title")
    val title: String
) : Event("help_section_tap")
