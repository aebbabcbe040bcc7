/*
 * Builds a ReviewProposalPolicy from a Context, using its notification manager and the app's
 * default SharedPreferences. Every policy built this way reads and writes the same stored
 * timestamp and flag.
 */
package review.proposal

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.app.NotificationManagerCompat
import time.Clock

class ReviewProposalPolicyFactory {

    fun create(
        clock: Clock,
        context: Context
    ): ReviewProposalPolicy {
        val manager = NotificationManagerCompat.from(context)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        return ReviewProposalPolicy(
            clock = clock,
            manager = manager,
            preferences = preferences
        )
    }
}
