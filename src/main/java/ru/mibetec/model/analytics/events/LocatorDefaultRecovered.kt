package ru.mibetec.model.analytics.events

/**
 * Геолокация снова получена после её отсутствия
 */
object LocatorDefaultRecovered : Event("locator_default_recovered")
