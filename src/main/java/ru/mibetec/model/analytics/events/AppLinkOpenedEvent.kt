package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Приложение открыто на заданной ссылкой странице
 */
class AppLinkOpenedEvent(
    @EventParam("link") val link: String
) : Event("app_link_opened")
