/*
 * Keeps the first and previous launch times in shared preferences and reports launch analytics
 * from activity lifecycle callbacks. Nothing is tracked until start registers those callbacks.
 * Each activity start counts a new session once 15 or more minutes have passed since the stored
 * previous time, and each activity stop refreshes that time. firstLaunch is read once at
 * construction and changed only by recordFirstLaunch, separately from the callback's own check.
 */
package app.launch

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import buildinfo.AppBuildInfo
import app.clock.Clock
import dates.ApiDateFormatter
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierAppLaunched
import ru.mibetec.model.analytics.events.CourierFirstVisit

internal class AppLaunchTracker(
  private val application: Application,
  val clock: Clock,
  private val preferences: SharedPreferences
) : LaunchTracker {

  companion object {
    private const val KEY_FIRST_LAUNCH_DATE = "first_launch_date"
    private const val KEY_PREVIOUS_LAUNCH_DATE = "previous_launch_date"
    private const val SESSION_START_TIME_DELTA_MINUTES = 15L
  }

  /**
   * Captured once, so later writes by the callback leave it unchanged.
   */
  private var firstLaunch = readFirstLaunchDate() == null

  override fun start() {
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityStarted(activity: Activity) {
        val currentTime = clock.now()
        if (readFirstLaunchDate() == null) {
          // This is first launch of the application
          writeFirstLaunchDate(currentTime)
          // apply updates the in-memory preferences at once, so the next activity start already
          // sees these dates.
          writePreviousLaunchDate(currentTime)
          trackFirstLaunch(true)
        } else {
          // Otherwise, check whether this is a long-time-no-see app launch
          val previousLaunchTime = readPreviousLaunchDate() ?: currentTime
          // A missing previous date falls back to now, giving a zero delta and no new session.
          // Example: last stop at 10:00 and start at 10:20 gives 20 minutes, so a new session is
          // tracked.
          val delta = Duration(previousLaunchTime, currentTime)
          if (delta.standardMinutes >= SESSION_START_TIME_DELTA_MINUTES) {
            // Consider this app launch the beginning of a new app session
            writePreviousLaunchDate(currentTime)
            trackFirstLaunch(false)
          }
        }
      }

      override fun onActivityStopped(activity: Activity) {
        // Stamping on every stop measures the gap from when an activity was last stopped, not from
        // the last tracked launch.
        writePreviousLaunchDate(clock.now())
      }

      override fun onActivityResumed(activity: Activity) {
      }

      override fun onActivityPaused(activity: Activity) {
      }

      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      }

      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
      }

      override fun onActivityDestroyed(activity: Activity) {
      }
    })
  }

  override fun isFirstLaunch() = firstLaunch

  /**
   * Once firstLaunch is false, further calls return early, so each instance writes the date here
   * at most once.
   */
  override fun recordFirstLaunch() {
    if (!isFirstLaunch()) {
      return
    }

    firstLaunch = false
    writeFirstLaunchDate(clock.now())
  }

  ///////////
  // State //
  ///////////

  private fun readFirstLaunchDate() = preferences.getString(KEY_FIRST_LAUNCH_DATE, null)
      ?.takeIf { it.isNotBlank() }?.let { DateTime(it) }

  /**
   * A null date makes the read side return null afterwards, since reading maps a missing or blank
   * string to null.
   */
  private fun writeFirstLaunchDate(date: DateTime?) = preferences.edit()
      .putString(KEY_FIRST_LAUNCH_DATE, date?.let { ApiDateFormatter.format(it) })
      .apply()

  private fun readPreviousLaunchDate() = preferences.getString(KEY_PREVIOUS_LAUNCH_DATE, null)
      ?.takeIf { it.isNotBlank() }?.let { DateTime(it) }

  private fun writePreviousLaunchDate(date: DateTime?) = preferences.edit()
      .putString(KEY_PREVIOUS_LAUNCH_DATE, date?.let { ApiDateFormatter.format(it) })
      .apply()

  /////////////
  // Details //
  /////////////

  private fun trackFirstLaunch(isFirstTime: Boolean) {
    // Sent for first launches and for new sessions alike; isFirstTime tells them apart.
    Analytics.trackEvent(CourierAppLaunched(isFirstTime))
    // This event is tracked only at the very first app launch after installation
    if (isFirstTime && !AppBuildInfo.isUpdate) {
      Analytics.trackEvent(CourierFirstVisit.INSTANCE)
    }
  }
}
