/*
 * Operations the presenter calls to render the migration popup, dismiss it, or open the store.
 */
package com.zenberel.delivery.ui.migration

interface MigrationPopupView {
    fun close()
    fun setTitleAndDescription(title: String, description: String)
    fun showPositiveButton(title: String)
    fun showNegativeButton(title: String)
    fun openAppStore()
    fun loadLogo(url: String)
    fun hideNegativeButton()
}
