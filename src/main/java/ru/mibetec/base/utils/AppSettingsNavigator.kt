/*
 * Builds the application-details settings intent for this app, using a package URI built from the
 * context's package name, and starts it.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings screen of this app (permissions, notifications).
 */
object AppSettingsNavigator {
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // A context that is not an activity has no task to start into, so it needs NEW_TASK.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

fun Context.openAppSettings() = AppSettingsNavigator.openAppSettings(this)
