/*
 * Enumerates the order filter kinds and resolves a string key to one of them.
 */
package ru.mibetec.model.order_filter.local

enum class OrderFilterType {
    FILTER_BICYCLE_ORDERS,
    FILTER_BRANDED_BACKPACK,
    FILTER_BUYOUT_AMOUNT,
    FILTER_CAR_ORDERS,
    FILTER_MOTORBIKE_ORDERS,
    FILTER_THERMOBOX,
    FILTER_WALK_ORDERS,
    FILTER_WEIGHT;

    companion object {
        // Case-insensitive lookup by constant name; null when nothing matches.
        fun fromName(key: String?): OrderFilterType? {
            for (filterType in values()) {
                // A null key never equals a name, so it falls through to null; for example
                // "filter_car_orders" returns FILTER_CAR_ORDERS.
                if (filterType.name.equals(key, ignoreCase = true)) {
                    return filterType
                }
            }
            return null
        }
    }
}
