/*
 * Watches for this app's process being reported as not responding and stores a report holding the
 * main thread's stack. start schedules poll on one background thread, first at once and then every
 * 500 ms. poll gets the ActivityManager and passes it to checkProcessErrors, whose only shared
 * state is lastReportedMessage. Each entry point checks CrashShieldHandler first and hands any
 * throwable to it.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    /**
     * Read once when the object is first used; only error entries with this uid count as this
     * app's.
     */
    private val uid = Process.myUid()
    /**
     * A single thread runs every scheduled poll, so polls scheduled here never run at the same
     * time.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Stack of the last saved report; a new report is saved only when the current main thread
     * stack differs from it.
     */
    private var lastReportedMessage: String? = ""
    /**
     * The scheduler always receives this same Runnable instance.
     */
    private val pollRunnable = Runnable { poll() }

    @JvmStatic
    private fun poll() {
        // Exceptions from the service lookup are dropped silently; other throwables go to CrashShieldHandler.handleThrowable.
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        try {
            val manager = FacebookSdk.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(manager)
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(manager: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        if (manager == null) return
        try {
            // A null list means no process is in an error state, so there is nothing to check.
            val errors = manager.processesInErrorState ?: return
            for (proc in errors) {
                // Only entries that are both NOT_RESPONDING and carry this uid pass; crash entries
                // and entries with other uids are skipped.
                if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || proc.uid != uid) continue
                // The stack comes from the live main thread at poll time, not from the error
                // entry, so it shows what the main thread is doing now.
                val mainThread = Looper.getMainLooper().thread
                val message = InstrumentUtility.getStackTrace(mainThread)
                // Each main thread stack is reported only once
                if (message == lastReportedMessage) continue
                // Stacks not judged SDK related are dropped without updating lastReportedMessage,
                // so they are captured and checked again on every poll.
                if (InstrumentUtility.isSDKRelatedThread(mainThread)) {
                    lastReportedMessage = message
                    // The error entry's shortMsg and the stack form the report, and save() stores
                    // it.
                    InstrumentData.Builder.build(proc.shortMsg, message).save()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // With an initial delay of 0 and a 500 ms period, the first check runs at once and
            // later checks follow about twice a second.
            scheduler.scheduleAtFixedRate(pollRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
        }
    }
}
