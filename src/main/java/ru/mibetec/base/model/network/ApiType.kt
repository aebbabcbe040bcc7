/*
 * Enumerates three API kinds: LEGACY_1_x, NEW_2_x and GEO.
 */
package ru.mibetec.base.model.network

enum class ApiType {
    LEGACY_1_x, NEW_2_x, GEO
}
