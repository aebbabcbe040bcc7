package com.zenberel.delivery.ui.migration

/**
 * The screen hosting the migration popup; told when the popup closes itself.
 */
interface MigrationPopupParent {
    fun close()
}
