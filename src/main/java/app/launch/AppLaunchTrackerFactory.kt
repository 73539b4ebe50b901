/*
 * Builds the launch tracker over a private preferences file named app_launch, which is opened
 * through the global app context, not the passed application.
 */
package app.launch

import android.app.Application
import android.content.Context
import app.clock.Clock
import app.context.App

internal class AppLaunchTrackerFactory {

  fun createTracker(application: Application, clock: Clock): LaunchTracker {
    val preferences = App.appContext.getSharedPreferences(
      "app_launch",
      Context.MODE_PRIVATE
    )
    return AppLaunchTracker(application, clock, preferences)
  }
}
