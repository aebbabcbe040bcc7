/*
 * Builds a GstWarningManager from the given dependencies and gives it a private SharedPreferences
 * file as its store.
 */
package app.di

import android.content.Context
import time.Clock
import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigRepository

class GstWarningFactory {

    fun create(
        countryProvider: CountryProvider,
        appConfigProvider: AppConfigRepository,
        context: Context,
        manager: AuthorizationManager,
        clock: Clock
    ): GstWarningManager {
        // Every manager built with the same context reads and writes the same gst_warning file, so
        // the saved last-display time is shared between them.
        val prefs = context.getSharedPreferences("gst_warning", android.content.Context.MODE_PRIVATE)

        return GstWarningManager(
            countryProvider = countryProvider,
            appConfigProvider = appConfigProvider,
            manager = manager,
            prefs = prefs,
            clock = clock
        )
    }
}
