package ru.mibetec.model.analytics.events

/**
 * Отсутствие геолокации (дефолтное местоположение)
 */
object LocatorDefaultMalfunction : Event("locator_default_malfunction")
