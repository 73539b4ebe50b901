/*
 * Builds a BackgroundTracker from the given context's application context, which the tracker then
 * casts to Application.
 */
package app.background

import android.content.Context
import app.clock.Clock

class BackgroundTrackerFactory {
    fun createBackgroundTracker(
        context: Context,
        clock: Clock,
    ): BackgroundStatusProvider {
        return BackgroundTracker(
            applicationContext = context.applicationContext,
            clock = clock,
        )
    }
}
