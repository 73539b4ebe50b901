/*
 * A Cicerone ActivityScreen whose intent starts NotificationSettingsActivity with no extras.
 */
package com.zenberel.delivery.ui.notification_settings

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

/**
 * Opens the notification settings, as NotificationSettingsActivity.start does.
 */
class NotificationSettingsScreen : ActivityScreen {
    /**
     * The navigator calls this with the context to launch from.
     */
    override fun createIntent(context: Context): Intent {
        return Intent(context, NotificationSettingsActivity::class.java)
    }
}
