/*
 * Heat map layers, demand or surge, for analytics events.
 */
package ru.mibetec.model.analytics.events

enum class HeatMapLayer {
    DEMAND, SURGE
}
