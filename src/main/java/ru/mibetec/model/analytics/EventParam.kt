package ru.mibetec.model.analytics

/**
 * Marks an event property sent as an analytics parameter under [name]. Kept on the backing field,
 * where [ru.mibetec.model.analytics.events.Event] reads it by reflection.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventParam(val name: String)
