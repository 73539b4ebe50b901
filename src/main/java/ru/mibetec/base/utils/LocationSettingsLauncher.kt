/*
 * Builds the location source settings intent and starts it from whatever context is passed.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system location settings screen.
 */
object LocationSettingsLauncher {
    @JvmStatic
    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
