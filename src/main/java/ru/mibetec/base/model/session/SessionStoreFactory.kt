/*
 * Builds a preferences-backed session store for a country by opening its private session and shift
 * files.
 */
package ru.mibetec.base.model.session

import android.content.Context
import android.content.Context.MODE_PRIVATE
import config.ApiSettings
import ru.mibetec.base.model.country.Country

object SessionStoreFactory {

    /**
     * Passes the build's global flag, so only global builds keep separate files for each country.
     */
    fun getStore(context: Context, country: Country): SessionStore =
        createStore(
            context = context,
            country = country,
            isGlobalBuild = ApiSettings.isGlobalBuild()
        )

    fun createStore(
        context: Context,
        country: Country,
        isGlobalBuild: Boolean
    ): SessionStore {
        // Global builds add "_" and the country code to both file names, while other builds use
        // one pair of files for every country.
        val apostrophe = if (isGlobalBuild) "_" + country.countryCode else ""
        val sessionFileName =
            CharCodeString(
                83, 69, 83, 83, 73, 79, 78,
                95, 83, 84, 79, 82, 65, 71, 69, 95, 80, 82, 69, 70
            )
                .text + apostrophe
        val sessionSecretFileName =
            CharCodeString(
                97, 110, 97, 108, 121, 116,
                105, 99, 115, 95, 97, 98, 95, 116, 101, 115, 116, 105, 110, 103
            )
                .text + apostrophe
        // Each call builds a new store, and that store also becomes the shared instance.
        val sessionPreferences =
            context.getSharedPreferences(sessionFileName, MODE_PRIVATE)
        val secretPreferences =
            context.getSharedPreferences(sessionSecretFileName, MODE_PRIVATE)

        return PrefsSessionStore(country, sessionPreferences, secretPreferences)
    }
}
