package analytics

import android.content.Context
import ru.mibetec.model.analytics.Analytics

/**
 * The ids the analytics systems know this install by, for DeviceInfoProvider's set-analytics-id
 * request. Both are read from the running systems, so they are there only after
 * Analytics.initialize.
 */
class AnalyticIdentificationProvider(private val context: Context) {

    fun getAdjustId(): String = Analytics.adjustAnalytics.getAdid()

    fun getPostHogId(): String = Analytics.postHogAnalytics.getDistinctId()
}
