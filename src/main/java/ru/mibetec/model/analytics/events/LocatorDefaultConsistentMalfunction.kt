package ru.mibetec.model.analytics.events

/**
 * Непрерывное отсутствие геолокации (дефолтное местоположение)
 */
object LocatorDefaultConsistentMalfunction : Event("locator_default_consistent_malfunction")
