/*
 * Builds a RatingProposalPolicy from the given clock, the context's NotificationManagerCompat and
 * the default SharedPreferences. Every policy built here therefore shares the same stored proposal
 * time and flag.
 */
package app.proposal

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.app.NotificationManagerCompat
import app.clock.Clock

class RatingProposalPolicyFactory {
    fun create(clock: Clock, context: Context): RatingProposalPolicy {
        val notificationManager = NotificationManagerCompat.from(context)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return RatingProposalPolicy(clock, notificationManager, preferences)
    }
}
