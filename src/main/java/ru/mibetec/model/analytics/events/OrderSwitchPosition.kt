/*
 * Positions of the orders switch: the list, heat map or surge.
 */
package ru.mibetec.model.analytics.events

enum class OrderSwitchPosition {
    ORDERS, HEATMAP, SURGE
}
