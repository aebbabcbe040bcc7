/*
 * Analytics event "order_heat_map_opened" that reports the displayed HeatMapLayer under the
 * "layer" parameter.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderHeatMapOpenedEvent(
    @EventParam("layer")
    val layer: HeatMapLayer
) : Event(name = "order_heat_map_opened")
