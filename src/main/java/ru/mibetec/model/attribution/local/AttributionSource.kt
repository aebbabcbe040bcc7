/*
 * Two constants naming where an attribution came from: UNKNOWN or ADJUST.
 */
package ru.mibetec.model.attribution.local

enum class AttributionSource {
    UNKNOWN, ADJUST
}
