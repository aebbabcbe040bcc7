/*
 * Builds the migration popup store on the app's private shared-preferences file, so the shown
 * phase and time survive restarts.
 */
package app.migration

import android.content.Context
import app.base.BaseApplication
import ru.mibetec.model.appconfig.AppConfigRepository

class MigrationPopupFactory {

  fun create(appConfigProvider: AppConfigRepository): MigrationPopupStorage {
    val preferences =
      BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    return MigrationPopupStore(preferences, appConfigProvider)
  }

  companion object {
    private const val PREFS_NAME = "migration_popup"
  }
}
