/*
 * Holds one map address point: its index, address text, coordinates and a PRECISE or APROXIMATE
 * style.
 */
package com.zenberel.delivery.ui.order_batch.map

data class AddressPointMarkerData(
    val addressIndex: Int,
    val style: Style,
    val address: String,
    val latitude: Double,
    val longitude: Double
) {
    enum class Style {
        PRECISE,
        APROXIMATE,
    }
}
