/*
 * Implemented by the map fragment's parent to receive selected map paths.
 */
package com.zenberel.delivery.ui.orders.available.map

interface MapPathListener {
    fun onPathSelected(mapPath: MapPath)
}
