/*
 * Enum with the two toolbar mode states, IDLE and EDIT.
 */
package com.zenberel.delivery.ui.orders.root

enum class ToolbarMode {
    IDLE,
    EDIT
}
