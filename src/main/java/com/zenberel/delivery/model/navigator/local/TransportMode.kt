package com.zenberel.delivery.model.navigator.local

/**
 * How a navigator is asked to route. ANY leaves the choice to the navigator; travelMode is the
 * value Google Maps expects, null for ANY.
 */
enum class TransportMode(val travelMode: String?) {
    ANY(null),
    AUTO("driving")
}
