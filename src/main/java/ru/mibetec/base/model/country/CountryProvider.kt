/*
 * Resolves the current country from a code saved in shared preferences; if none is saved, it uses
 * the build's code, then the device locale, then the first enum value. The provider keeps no copy
 * of its own, so each read asks preferences again.
 */
package ru.mibetec.base.model.country

import android.content.Context
import app.base.BaseApplication
import config.ApiSettings
import java.util.Locale

/**
 * Current country: the one the user chose (saved), else the build's country, else the device's.
 */
class CountryProvider(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        // Every construction overwrites the shared instance, so the provider created most recently
        // is the one that instance returns.
        sInstance = this
    }

    /**
     * Global builds offer the countries flagged for the global app; other builds offer only the
     * default country.
     */
    val list: List<Country>
        get() = if (ApiSettings.isGlobalBuild()) Country.values().filter { it.isGlobalAppAvailable } else listOf(defaultCountry())

    var country: Country
        get() = savedCountry() ?: defaultCountry()
        set(value) = saveCountry(value)

    var currentCountry: Country
        get() = country
        set(value) {
            country = value
        }

    /** The country whose locale and settings apply now. */
    val data: Country
        get() = country

    fun currentCountry(): Country = country

    fun getLocaleProvider(): Country = country

    /**
     * Code matching ignores case: a device locale country of "VN" gives VN, while "US" matches
     * nothing and falls through to RU.
     */
    fun defaultCountry(): Country =
        Country.fromCode(ApiSettings.countryCode)
            ?: Country.fromCode(Locale.getDefault().country)
            ?: Country.values().first()

    fun savedCountry(): Country? = Country.fromCode(prefs.getString(KEY_COUNTRY, null))

    /**
     * Saving a null country stores a null string, which removes the key, so country then falls
     * back to the default.
     */
    fun saveCountry(country: Country?) {
        prefs.edit().putString(KEY_COUNTRY, country?.countryCode).apply()
    }

    companion object {
        private const val PREFS_NAME = "country"
        private const val KEY_COUNTRY = "country_code"

        @Volatile
        private var sInstance: CountryProvider? = null

        @JvmStatic
        val instance: CountryProvider
            get() = sInstance ?: synchronized(this) {
                sInstance ?: CountryProvider(BaseApplication.getContext())
            }

        @JvmStatic
        fun instance(): CountryProvider = instance

        @JvmStatic
        fun get(): CountryProvider = instance

        @JvmStatic
        fun requireInstance(): CountryProvider = instance
    }
}
