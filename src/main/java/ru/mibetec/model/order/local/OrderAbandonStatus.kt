/*
 * Three constants; ordinals run from NORMAL 0 to CRITICAL 2.
 */
package ru.mibetec.model.order.local

enum class OrderAbandonStatus {
    NORMAL, WARNING, CRITICAL
}
