/*
 * Decides when to ask for the overlay permission and shows the prompt. It uses two default
 * SharedPreferences entries: a permanent opt-out and the time of the last prompt. Every button and
 * a cancel all call onDismissed, so the caller can continue whatever the user chooses.
 */
package overlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import org.joda.time.DateTime
import app.res.StringResourceIds
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import java.util.concurrent.TimeUnit

object OverlayPermissionDialog {
  private const val LAST_PERMISSION_CHECK_TIME_PREF = "LAST_PERMISSION_CHECK_TIME_PREF"
  private const val DISABLED_FOREVER_PREF = "DISABLED_FOREVER_PREF"

  /**
   * Two days. A prompt shown at time T can return only once the current time exceeds T +
   * 172,800,000 ms.
   */
  private val REMIND_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(2)

  fun showPermissionDialog(activity: Activity, onDismissed: () -> Unit) {
    AlertDialogBuilder().apply {
      // Opens the system overlay settings for this package. onDismissed runs right after the
      // launch, not when the user comes back from settings.
      setPositiveButton(StringResourceIds.openSettingsButton) { _, _ ->
        activity.startActivityForResult(
          Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}"),
          ),
          34323,
        )
        onDismissed()
      }
      setNegativeButton(StringResourceIds.disableForeverButton) { _, _ ->
        saveDisabledForever(activity)
        onDismissed()
      }

      setNeutralButton(StringResourceIds.dismissButton) { _, _ ->
        onDismissed()
      }

      setTitleRes(StringResourceIds.overlayPermissionTitle)

      setMessageRes(StringResourceIds.overlayPermissionMessage)

      setOnCancelListener {
        onDismissed()
      }
    }.build().apply {
      show(activity)
    }
    // The time is saved as soon as the dialog is shown, so the two-day wait starts whatever button
    // is chosen.
    saveLastCheckTime(activity)
  }

  /**
   * Returns false when there is no country, when call info is shown, or after the opt-out. A
   * missing timestamp reads as 0, so the first check always passes the interval check.
   */
  fun shouldShowPermissionDialog(context: Context, country: Country?, showCallInfo: Boolean): Boolean {
    if (country == null) return false
    if (showCallInfo) {
      return false
    }
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    if (prefs.getBoolean(DISABLED_FOREVER_PREF, false)) return false

    val lastTime = prefs.getLong(LAST_PERMISSION_CHECK_TIME_PREF, 0)
    if (DateTime.now().millis > lastTime + REMIND_INTERVAL_MILLIS) {
      val permissionChecker = OverlayPermissionChecker(context)
      if (!permissionChecker.canDrawOverlays()) {
        return true
      }
    }

    return false
  }

  private fun saveLastCheckTime(context: Context) {
    val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
    editor.putLong(LAST_PERMISSION_CHECK_TIME_PREF, DateTime.now().millis)
    editor.apply()
  }

  private fun saveDisabledForever(context: Context) {
    val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
    editor.putBoolean(DISABLED_FOREVER_PREF, true)
    editor.apply()
  }
}
