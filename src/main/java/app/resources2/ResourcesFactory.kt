/*
 * Supplies the AnalyticsTracker backed by ContextResources for a given Context.
 */
package app.resources2

import android.content.Context

object ResourcesFactory {
    fun create(context: Context): AnalyticsTracker {
        return ContextResources(context)
    }
}
