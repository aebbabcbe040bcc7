/*
 * Stores two boolean test flags, named for forcing the Google and default locators to malfunction,
 * in the given SharedPreferences, each defaulting to false. Constructing an instance registers it
 * in a process-wide companion slot that requireInstance reads, so one must be built before any
 * caller asks for it.
 */
package testutils

import android.content.SharedPreferences

class LocatorMalfunctionPrefs(private val preferences: SharedPreferences) : LocatorMalfunctionSettings {
    override fun isGoogleLocatorForcedToMalfunction(): Boolean =
        preferences.getBoolean("isGoogleLocatorForcedToMalfunction", false)

    override fun setGoogleLocatorForcedToMalfunction(value: Boolean) {
        // commit() writes synchronously, so the flag is persisted before the setter returns.
        preferences.edit().putBoolean("isGoogleLocatorForcedToMalfunction", value).commit()
    }

    override fun isDefaultLocatorForcedToMalfunction(): Boolean =
        preferences.getBoolean("isDefaultLocatorForcedToMalfunction", false)

    override fun setDefaultLocatorForcedToMalfunction(value: Boolean) {
        preferences.edit().putBoolean("isDefaultLocatorForcedToMalfunction", value).commit()
    }

    companion object {
        private var instance: LocatorMalfunctionSettings? = null

        @JvmStatic
        fun requireInstance(): LocatorMalfunctionSettings =
            checkNotNull(instance) {
                "Inject ${Companion::class.java.simpleName} at Application.onCreate()"
            }
    }

    init {
        // Each new instance replaces the registered one, so the most recently constructed wins.
        instance = this
    }
}
