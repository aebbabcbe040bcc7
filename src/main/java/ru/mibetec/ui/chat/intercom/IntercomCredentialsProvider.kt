/*
 * Chooses the Intercom app id and API key for a country, using one of two fixed sets depending on
 * whether ApiSettings reports the primary environment. The environment is checked on every call,
 * so the result follows the setting at that moment. Each call builds a new IntercomCredentials
 * value from string literals, and nothing is cached or stored in the object.
 */
package ru.mibetec.ui.chat.intercom

import config.ApiSettings
import ru.mibetec.base.model.country.Country

/**
 * Entity providing credentials for Intercom per country
 */
internal object IntercomCredentialsProvider {

    /**
     * Holds the two values that are always handed out together. Because it is a data class it
     * compares by value, so two lookups for the same country and environment are equal even though
     * they are different instances.
     */
    data class IntercomCredentials(val appId: String, val apiKey: String)

    /**
     * Both inner when blocks are used as values, so the compiler requires each one to cover every
     * Country, and adding a country means adding a branch to both or the build fails. Example:
     * with the primary environment on, Country.KR returns the pair ending in _KR_1; otherwise it
     * returns the pair ending in _KR_2.
     */
    @Suppress("ComplexMethod")
    fun credentialsFor(country: Country): IntercomCredentials = when {
        /**
         * In the primary environment, every entry here uses the set of literals that end in _1.
         */
        ApiSettings.isPrimaryEnvironment() -> when (country) {
            Country.RU -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_RU_1",
                apiKey = "INTERCOM_API_KEY_RU_1"
            )
            Country.IN -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_IN_1",
                apiKey = "INTERCOM_API_KEY_IN_1"
            )
            Country.KR -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_KR_1",
                apiKey = "INTERCOM_API_KEY_KR_1"
            )
            Country.TR -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_TR_1",
                apiKey = "INTERCOM_API_KEY_TR_1"
            )
            Country.BR -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_BR_1",
                apiKey = "INTERCOM_API_KEY_BR_1"
            )
            Country.MX -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_MX_1",
                apiKey = "INTERCOM_API_KEY_MX_1"
            )
            Country.ID -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_ID_1",
                apiKey = "INTERCOM_API_KEY_ID_1"
            )
            Country.VN -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_VN_1",
                apiKey = "INTERCOM_API_KEY_VN_1"
            )
            Country.PH -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_PH_1",
                apiKey = "INTERCOM_API_KEY_PH_1"
            )
            Country.MY -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_MY_1",
                apiKey = "INTERCOM_API_KEY_MY_1"
            )
        }
        else -> when (country) {
            // Any other environment falls through to this set, whose literals end in _2, covering
            // the same countries in the same order.
            Country.RU -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_RU_2",
                apiKey = "INTERCOM_API_KEY_RU_2"
            )
            Country.IN -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_IN_2",
                apiKey = "INTERCOM_API_KEY_IN_2"
            )
            Country.KR -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_KR_2",
                apiKey = "INTERCOM_API_KEY_KR_2"
            )
            Country.TR -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_TR_2",
                apiKey = "INTERCOM_API_KEY_TR_2"
            )
            Country.BR -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_BR_2",
                apiKey = "INTERCOM_API_KEY_BR_2"
            )
            Country.MX -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_MX_2",
                apiKey = "INTERCOM_API_KEY_MX_2"
            )
            Country.ID -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_ID_2",
                apiKey = "INTERCOM_API_KEY_ID_2"
            )
            Country.VN -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_VN_2",
                apiKey = "INTERCOM_API_KEY_VN_2"
            )
            Country.PH -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_PH_2",
                apiKey = "INTERCOM_API_KEY_PH_2"
            )
            Country.MY -> IntercomCredentials(
                appId = "INTERCOM_APP_ID_MY_2",
                apiKey = "INTERCOM_API_KEY_MY_2"
            )
        }
    }
}
