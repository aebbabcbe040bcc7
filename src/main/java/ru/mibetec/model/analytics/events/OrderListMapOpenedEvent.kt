/*
 * Parameterless event "order_list_map_opened" declared as a class, so callers build a new instance
 * for each send.
 */
package ru.mibetec.model.analytics.events

class OrderListMapOpenedEvent : Event(name = "order_list_map_opened")
