/*
 * Anything identified by a hexagon index string.
 */
package ru.mibetec.model.heatmap

interface HexagonItem {
    val index: String
}
