package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import p4.j_2
import fensatix.a_2
import y3.q_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    private val uid = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedMessage = ""
    private val pollRunnable = Runnable { poll() }

    @JvmStatic
    private fun poll() {
        // Exceptions from the service lookup are dropped silently; other throwables go to a_2.b.
        if (a_2.d(AnrDetector::class.java)) return
        try {
            val manager = q_2.m()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(manager)
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            a_2.b(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(manager: ActivityManager?) {
        if (a_2.d(AnrDetector::class.java)) return
        if (manager == null) return
        try {
            val errors = manager.processesInErrorState ?: return
            for (proc in errors) {
                // Only NOT_RESPONDING entries belonging to this app's uid are considered.
                if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || proc.uid != uid) continue
                val mainThread = Looper.getMainLooper().thread
                val message = j_2.g(mainThread)
                // Each main thread stack is reported only once
                if (message == lastReportedMessage) continue
                if (j_2.k(mainThread)) {
                    // Stored before sending, so the next 500 ms poll skips this same stack.
                    lastReportedMessage = message
                    InstrumentData.a_2.a(proc.shortMsg, message).g()
                }
            }
        } catch (e: Throwable) {
            a_2.b(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (a_2.d(AnrDetector::class.java)) return
        try {
            // Polls every 500 ms, starting immediately, on the single scheduler thread.
            scheduler.scheduleAtFixedRate(pollRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            a_2.b(e, AnrDetector::class.java)
        }
    }
}
