/*
 * Builds the User-Agent string once, at construction, from country and build settings.
 */
package app.network.helpers

import config.ApiSettings
import ru.mibetec.base.model.country.Country

class AppUserAgent(
    private val country: Country,
    private val config: ApiSettings
) {

    /**
     * For example, non-global, country XX, version 1.2, code 34 gives
     * XX-courier-app-main-android/1.2.34; global builds omit the prefix.
     */
    val userAgent: String = countryPrefix() +
            appName() + "-android/" +
            config.versionName() + "." + config.versionCode()

    private fun countryPrefix(): String = if (config.isGlobal()) "" else country.countryCode + "-"

    private fun appName(): String =
        if (config.isGlobal()) {
            "courier-app-global"
        } else {
            "courier-app-main"
        }
}
