package app.resources2

import android.content.Context
import ru.mibetec.base.utils.getColorCompat

class ContextResources(private val context: Context) : AnalyticsTracker {
    override fun getColor(colorRes: Int): Int {
        // Delegates to the compat getColor extension.
        return context.getColorCompat(colorRes)
    }
}
