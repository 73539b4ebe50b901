/*
 * Decides when to show a proposal: only while the app's notifications are disabled and after a
 * cooldown since the last showing. The time of that showing is kept in SharedPreferences.
 * shouldShowProposal reads the time written by recordProposalShown, so each showing must be
 * recorded or the proposal comes up on every check. toggleShortTimeout flips a stored flag that
 * switches the cooldown between one hour and thirty seconds. showTestNotification posts through
 * the same manager.
 */
package app.proposal

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.clock.Clock
import app.res.StringResourceIds
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplay
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class RatingProposalPolicy(
    private val clock: Clock,
    private val notificationManager: NotificationManagerCompat,
    private val preferences: SharedPreferences
) {

    fun isAndroid13OrHigher(): Boolean {
        // TIRAMISU is API 33; this checks only the OS version, not whether any permission is
        // granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun shouldShowProposal(): Boolean {
        // Enabled notifications end the check at once, whatever time is stored.
        if (notificationManager.areNotificationsEnabled()) return false

        // The short cooldown is 30 seconds; otherwise LAST_PROPOSAL_TIMEOUT_MILLIS is used as a
        // count of hours, so 1 becomes 3,600,000 ms.
        val timeout = if (isShortTimeout()) {
            TimeUnit.SECONDS.toMillis(LAST_PROPOSAL_TIMEOUT_DEBUG)
        } else {
            TimeUnit.HOURS.toMillis(LAST_PROPOSAL_TIMEOUT_MILLIS)
        }
        // A missing key reads as 0, the epoch, so the first check returns true whenever
        // notifications are off.
        val lastProposalTime = DateTime(preferences.getLong(LAST_PROPOSAL_MILLIS, 0L))
        // The comparison is strict. With the one-hour cooldown and a showing at 10:00, it returns
        // false at exactly 11:00 and true after that.
        return lastProposalTime.plus(timeout) < clock.now()
    }

    fun isShortTimeout(): Boolean {
        return preferences.getBoolean(LAST_PROPOSAL_SHORT_TIMEOUT, false)
    }

    fun recordProposalShown() {
        // The androidx edit extension defaults to apply, so the write is asynchronous.
        preferences.edit { putLong(LAST_PROPOSAL_MILLIS, clock.now().millis) }
    }

    fun toggleShortTimeout() {
        // Each call inverts the stored flag; the flag defaults to false, so the first call turns
        // the short cooldown on.
        preferences.edit {putBoolean(LAST_PROPOSAL_SHORT_TIMEOUT, !isShortTimeout())}
    }

    /**
     * Posts a plain notification through the same manager whose state decides the proposal, so the
     * dev menu can check that notifications reach the user.
     */
    @SuppressLint("MissingPermission")
    fun showTestNotification(context: Context) {
        val notification = NotificationCompat.Builder(context, AppNotificationChannel.SIGNIFICANT.id)
            .setSmallIcon(NotificationDisplay.getSmallIconResId())
            .setContentTitle(context.getString(StringResourceIds.testNotificationTitle))
            .setContentText(context.getString(StringResourceIds.testNotificationText))
            .build()
        // The id is fixed, so each test notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(TEST_NOTIFICATION_ID, notification)
    }

    companion object {
        private const val TEST_NOTIFICATION_ID = 4243
        private const val LAST_PROPOSAL_MILLIS = "LAST_PROPOSAL_MILLIS"
        private const val LAST_PROPOSAL_TIMEOUT_DEBUG = 30L

        private const val LAST_PROPOSAL_TIMEOUT_MILLIS = 1L
        private const val LAST_PROPOSAL_SHORT_TIMEOUT = "LAST_PROPOSAL_SHORT_TIMEOUT"
    }
}
