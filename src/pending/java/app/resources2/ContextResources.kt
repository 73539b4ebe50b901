package app.resources2

import android.content.Context
import ru.mibetec.base.utils.getColor as getColorCompat

class ContextResources(private val context: Context) : AnalyticsTracker {
    override fun getColor(colorRes: Int): Int {
        // Delegates to the compat getColor extension, imported under an alias.
        return context.getColorCompat(colorRes)
    }
}
