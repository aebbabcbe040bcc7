/*
 * Keeps one developer toggle in the private preferences file dev_settings and gives it to
 * onboarding as the force-show flag. While the toggle is on, shouldForceShow returns true.
 */
package devsettings

import android.content.Context
import onboardingsettings.OnboardingSettings

/** Settings of the dev menu, kept in their own preferences. */
class Settings(context: Context) : OnboardingSettings {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isOnboardingIgnoreViewed(): Boolean = preferences.getBoolean(KEY_ONBOARDING_IGNORE_VIEWED, false)

    fun toggleOnboardingIgnoreViewed() {
        // Reads the current value and writes its opposite; apply updates memory at once and writes
        // to disk in the background.
        preferences.edit().putBoolean(KEY_ONBOARDING_IGNORE_VIEWED, !isOnboardingIgnoreViewed()).apply()
    }

    override fun shouldForceShow(): Boolean = isOnboardingIgnoreViewed()

    private companion object {
        const val PREFS_NAME = "dev_settings"
        const val KEY_ONBOARDING_IGNORE_VIEWED = "onboarding_ignore_viewed"
    }
}
