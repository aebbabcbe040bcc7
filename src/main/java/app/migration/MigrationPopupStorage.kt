/*
 * Contract for picking the migration popup to show and recording a display.
 */
package app.migration

import migrationpopup.MigrationPopup

interface MigrationPopupStorage {
  fun getPopupToShow(): MigrationPopup?
  fun markPopupShown(popup: MigrationPopup)
}
