package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility as j_2
import fensatix.FensaTix as a_2
import com.facebook.FacebookSdk as q_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    private val uid = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedMessage: String? = ""
    private val pollRunnable = Runnable { poll() }

    @JvmStatic
    private fun poll() {
        // Exceptions from the service lookup are dropped silently; other throwables go to a_2.b.
        if (a_2.isReported(AnrDetector::class.java)) return
        try {
            val manager = q_2.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(manager)
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            a_2.report(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(manager: ActivityManager?) {
        if (a_2.isReported(AnrDetector::class.java)) return
        if (manager == null) return
        try {
            val errors = manager.processesInErrorState ?: return
            for (proc in errors) {
                // Only NOT_RESPONDING entries belonging to this app's uid are considered.
                if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || proc.uid != uid) continue
                val mainThread = Looper.getMainLooper().thread
                val message = j_2.getStackTrace(mainThread)
                // Each main thread stack is reported only once
                if (message == lastReportedMessage) continue
                if (j_2.isSDKRelatedThread(mainThread)) {
                    // Stored before sending, so the next 500 ms poll skips this same stack.
                    lastReportedMessage = message
                    InstrumentData.Builder.build(proc.shortMsg, message).save()
                }
            }
        } catch (e: Throwable) {
            a_2.report(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (a_2.isReported(AnrDetector::class.java)) return
        try {
            // Polls every 500 ms, starting immediately, on the single scheduler thread.
            scheduler.scheduleAtFixedRate(pollRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            a_2.report(e, AnrDetector::class.java)
        }
    }
}
