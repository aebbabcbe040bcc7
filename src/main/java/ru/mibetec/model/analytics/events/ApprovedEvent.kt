/*
 * Singleton analytics event "approved", declared with SINGLE behavior where most events here leave
 * behavior unset.
 */
package ru.mibetec.model.analytics.events

object ApprovedEvent :
    Event(name = "approved", behavior = Event.Behavior.SINGLE)
