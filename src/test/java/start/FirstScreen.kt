package start

import android.Manifest
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import backend.idleMainLooperUntil
import java.util.UUID
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * What the first screen of the app shows: the activity, its fragments and its visible texts.
 */
data class FirstScreen(
    val launcher: String,
    /** The screens shown before the one that stays, each as "activity > its fragments". */
    val below: List<String>,
    val activity: String,
    val fragments: List<String>,
    val texts: List<String>
) {
    /** Each activity the launch started, the first one first; the last is [shown]. */
    var started: List<Activity> = emptyList()

    /** The activity that stays, for a test that goes on from the first screen. */
    val shown: Activity get() = started.last()

    override fun toString(): String = buildString {
        appendLine("launcher:  $launcher")
        below.forEach { appendLine("below:     $it") }
        appendLine("activity:  $activity")
        appendLine("fragments: " + fragments.joinToString(" > ").ifEmpty { "-" })
        appendLine("texts:")
        texts.forEach { appendLine("  $it") }
    }

    companion object {

        /**
         * Starts the launcher activity of the manifest (MAIN/LAUNCHER, an activity-alias resolved to
         * its target), or the activity of [start], and follows the activities it hands over to, until one stays.
         */
        fun launch(start: Intent? = null, settleMillis: Long = 5_000): FirstScreen {
            val app = RuntimeEnvironment.getApplication()
            val launchIntent = start ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no MAIN/LAUNCHER activity")
            val launcher = launchIntent.component!!.className
            var intent: Intent = launchIntent.setComponent(ComponentName(app, targetOf(launchIntent.component!!)))
            var activity: Activity
            var hops = 0
            val below = mutableListOf<String>()
            val started = mutableListOf<Activity>()
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val controller = Robolectric.buildActivity(cls, intent).create()
                // Android doesn't start an activity that finished in onCreate.
                if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
                activity = controller.get()
                started += activity
                settle(settleMillis)
                var next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                // Android hands a start of a singleTop activity that is on top to that activity, as a new intent.
                while (next?.component != null && targetOf(next.component!!) == cls.name && launchMode(next.component!!) == ActivityInfo.LAUNCH_SINGLE_TOP) {
                    controller.newIntent(next)
                    next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                }
                if (next == null || next.component == null || hops++ > 5) break
                below += (listOf(activity.javaClass.name) + fragmentsOf(activity)).joinToString(" > ")
                next.component = ComponentName(app, targetOf(next.component!!))
                intent = next
            }
            settle(settleMillis)
            return FirstScreen(
                launcher = launcher,
                below = below,
                activity = activity.javaClass.name,
                fragments = fragmentsOf(activity),
                texts = visibleTexts(activity.window.decorView)
            ).also { it.started = started }
        }

        private fun fragmentsOf(activity: Activity): List<String> =
            (activity as? FragmentActivity)?.let { visibleFragments(it.supportFragmentManager.fragments) }.orEmpty()

        private fun launchMode(component: ComponentName): Int =
            RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0).launchMode

        private fun targetOf(component: ComponentName): String {
            val info = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0)
            return info.targetActivity ?: info.name
        }

        /** Runs the main looper while the app's background calls to the stand-in come back. */
        fun settle(millis: Long = 2_000) {
            val end = System.currentTimeMillis() + millis
            do {
                shadowOf(Looper.getMainLooper()).idle()
                runStartedServices()
                Thread.sleep(50)
            } while (System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Android runs the services that the app starts; Robolectric only records the intents. */
        private fun runStartedServices() {
            val app = RuntimeEnvironment.getApplication() as? StartApplication ?: return
            while (true) {
                val intent = shadowOf(app).nextStartedService ?: return
                app.serviceOf(intent).withIntent(intent).startCommand(0, 1)
            }
        }

        /**
         * Android's job scheduler runs the app's work [id] once its delay and constraints are met: the job that WorkManager
         * scheduled for it starts the service that it names, which the manifest declares with the job-service permission.
         * Robolectric's scheduler only keeps the job.
         */
        fun runScheduledWork(id: UUID) {
            val app = RuntimeEnvironment.getApplication()
            // From Android 14 on WorkManager schedules in a namespace of its own, which Robolectric keeps in that scheduler.
            val scheduler = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
            var job: JobInfo? = null
            idleMainLooperUntil {
                job = ReflectionHelpers.getField<JobScheduler>(scheduler, "mJobScheduler").allPendingJobs
                    .firstOrNull { it.extras.getString("EXTRA_WORK_SPEC_ID") == id.toString() }
                job != null
            }
            val service = app.packageManager.getServiceInfo(job!!.service, 0)
            assertEquals(Manifest.permission.BIND_JOB_SERVICE, service.permission)
            val params = Shadow.newInstanceOf(JobParameters::class.java)
            ReflectionHelpers.setField(params, "extras", job!!.extras)
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(service.name) as Class<JobService>).create().get().onStartJob(params)
        }

        private fun visibleFragments(fragments: List<Fragment>): List<String> =
            fragments.filter { it.isAdded && !it.isHidden && it.view?.isShown != false }
                .flatMap { listOf(it.javaClass.name) + visibleFragments(it.childFragmentManager.fragments) }

        fun visibleTexts(view: View): List<String> = view.texts().map { it.trim() }.filter { it.isNotEmpty() }
    }
}
