package app.anr

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * Sends previously stored ANR reports (if any) and starts ANR detection.
 * Only the first call to [enable] has an effect.
 */
object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) return
        try {
            // Only the first call gets past this; started stays true even if a later step throws.
            if (started.getAndSet(true)) return
            // Stored reports are sent only when FacebookSdk.isInitialized() is true; detection starts either way.
            if (FacebookSdk.isInitialized()) sendReports()
            AnrDetector.start()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) return
        try {
            if (Utility.isDataProcessingRestricted) return
            val list = InstrumentUtility.listAnrReportFiles().map { InstrumentData.Builder.load(it) }
            // Keeps entries whose isValid is true, ordered by compareTo().
            val sent = list.filter { it.isValid }
                .sortedWith { d1, d2 ->
                    if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
                        // The comparator treats the pair as equal when CrashShieldHandler.isObjectCrashing is true or compareTo()
                        // throws.
                        0
                    } else {
                        try {
                            d1.compareTo(d2)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, AnrReporter::class.java)
                            0
                        }
                    }
                }
            val params = JSONArray()
            // At most 5 reports go into the request; with 8 stored, only the first 5 are sent.
            for (n in 0 until min(sent.size, PARAM_MAX_REPORTS)) {
                params.put(sent[n])
            }
            // The callback receives the whole sorted list, not only the entries put into params.
            InstrumentUtility.sendReports(REPORT_ANR_PARAM, params) { r -> onReportsSent(sent, r) }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    private fun onReportsSent(list: List<InstrumentData>, response: GraphResponse) {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) return
        try {
            try {
                // clear() runs only when there is no error and the body has success true; a missing
                // key throws JSONException, leaving the reports untouched.
                if (response.error == null &&
                    response.jsonObject?.getBoolean("success") == true) {
                    for (report in list) {
                        report.clear()
                    }
                }
            } catch (ex: JSONException) {
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrReporter::class.java)
        }
    }

    private const val REPORT_ANR_PARAM = "anr_reports"
    private const val PARAM_MAX_REPORTS = 5
}
