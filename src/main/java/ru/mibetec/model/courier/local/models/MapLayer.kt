/*
 * Map layers, parsed with case ignored; an unmatched name gives null, which
 * CourierWithRelations.mapLayers drops.
 */
package ru.mibetec.model.courier.local.models

enum class MapLayer {
    DEMAND_HEATMAP,
    ORDERS,
    PRICE_SURGE_HEATMAP;

    companion object {
        fun fromString(value: String): MapLayer? {
            return MapLayer.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
