package invitefriends

import android.content.SharedPreferences

/**
 * Decides whether the root screen suggests inviting friends. The suggestion shows once: after
 * markSuggestionShown it is not offered again.
 */
class InviteFriendsProvider(private val preferences: SharedPreferences) {

    fun shouldShowSuggestion(): Boolean = !preferences.getBoolean(KEY_SUGGESTION_SHOWN, false)

    fun markSuggestionShown() {
        preferences.edit().putBoolean(KEY_SUGGESTION_SHOWN, true).apply()
    }

    companion object {
        private const val KEY_SUGGESTION_SHOWN = "invite_friends_suggestion_shown"
    }
}
