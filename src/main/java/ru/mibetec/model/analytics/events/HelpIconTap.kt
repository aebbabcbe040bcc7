package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на иконку помощи
 */
class HelpIconTap(
    @EventParam("source")
    val source: HelpEvents.Source
) : Event("help_icon_tap")
