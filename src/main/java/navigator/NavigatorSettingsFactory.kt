/*
 * Builds a PreferencesNavigatorSettings for the given country, backed by one private
 * SharedPreferences file taken from the application instance.
 */
package navigator

import android.content.Context
import com.zenberel.delivery.DApplication
import ru.mibetec.base.model.country.Country

class NavigatorSettingsFactory {
    fun create(country: Country): NavigatorSettings {
        // The file name does not depend on the country, so every instance reads and writes the
        // same stored keys.
        val sharedPreferences = DApplication.getInstance().getSharedPreferences(
            "com.zenberel.delivery.model.h0.a",
            Context.MODE_PRIVATE
        )

        val navigatorSettings = PreferencesNavigatorSettings(sharedPreferences, country)

        return navigatorSettings
    }
}
