package ru.mibetec.model.analytics.events

/**
 * Получение геолокации
 */
object LocatorDefaultOk : Event("locator_default_ok")
