/*
 * Decides whether a proposal may be shown: only when notifications are disabled and an interval
 * has passed since the last recorded showing. The timestamp and a short-timeout flag live in
 * SharedPreferences. shouldPropose reads both, recordProposalShown writes the timestamp and
 * toggleShortTimeout flips the flag.
 */
package review.proposal

import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import org.joda.time.DateTime
import time.Clock
import java.util.concurrent.TimeUnit

class ReviewProposalPolicy(
    private val clock: Clock,
    private val manager: NotificationManagerCompat,
    private val preferences: SharedPreferences
) {

    fun isAndroid13OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun shouldPropose(): Boolean {
        // Enabled notifications rule out a proposal whatever the time.
        if (manager.areNotificationsEnabled()) {
            return false
        }

        val interval = when {
            isShortTimeout() -> TimeUnit.SECONDS.toMillis(30)
            else -> TimeUnit.DAYS.toMillis(7)
        }
        // With nothing stored, the default 0 is the epoch, so the first check passes.
        val lastShown = DateTime(preferences.getLong(LAST_PROPOSAL_MILLIS, 0))
        val past = lastShown.plus(interval)
        // Strictly later: if the proposal was last shown at time T, it is allowed after T plus 7
        // days, or after T plus 30 seconds while the short timeout is on.
        return past < clock.now()
    }

    fun isShortTimeout(): Boolean {
        return preferences.getBoolean(LAST_PROPOSAL_SHORT_TIMEOUT, false)
    }

    fun recordProposalShown() {
        val now = clock.now()
        val editor = preferences.edit()
        editor.putLong(LAST_PROPOSAL_MILLIS, now.millis)
        editor.apply()
    }

    fun toggleShortTimeout() {
        val current = isShortTimeout()
        val editor = preferences.edit()
        editor.putBoolean(LAST_PROPOSAL_SHORT_TIMEOUT, !current)
        editor.apply()
    }

    private companion object {
        const val LAST_PROPOSAL_MILLIS = "LAST_PROPOSAL_MILLIS"
        const val LAST_PROPOSAL_SHORT_TIMEOUT = "LAST_PROPOSAL_SHORT_TIMEOUT"
    }
}
