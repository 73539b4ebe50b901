/*
 * Tracks whether any of the application's activities is visible, and publishes FOREGROUND or
 * BACKGROUND through an RxJava BehaviorSubject that starts at BACKGROUND. Activity lifecycle
 * callbacks keep a count of started activities. A start cancels any pending check and switches to
 * foreground at once. A stop that leaves the count at zero or below schedules the background
 * switch 2000 ms later on the main thread. Each real status change stores the clock time in
 * backgroundSince.
 */
package app.background

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.clock.Clock
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import ru.mibetec.base.model.background.BackgroundStatus

class BackgroundTracker(
    applicationContext: Context,
    private val clock: Clock,
) : BackgroundStatusProvider {
    private val appContext = applicationContext

    private val statusSubject: BehaviorSubject<BackgroundStatus>
    override val status: Observable<BackgroundStatus>
        get() = statusSubject.hide()
    override val currentStatus: BackgroundStatus
        get() = statusSubject.value!!
    override var backgroundSince: DateTime
        private set

    private val handler = Handler(Looper.getMainLooper())

    // Number of activities currently between start and stop
    private var startedActivities = 0

    // Switches to background only if no activity has started again within the delay
    private val backgroundCheck = Runnable { setBackground() }

    init {
        statusSubject = BehaviorSubject.createDefault(BackgroundStatus.BACKGROUND)
        backgroundSince = clock.now()
        // Throws ClassCastException unless the context is an Application; the cast also
        // smart-casts appContext so the registration below compiles.
        appContext as Application

        appContext.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) { }
            override fun onActivityResumed(activity: Activity) { }

            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                handler.removeCallbacks(backgroundCheck)
                if (currentStatus != BackgroundStatus.FOREGROUND) {
                    setForeground()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                handler.removeCallbacks(backgroundCheck)
                // Example: one activity stops (count 1 to 0) and the check is posted; if another
                // starts within 2000 ms, the check is removed and no BACKGROUND is emitted.
                if (startedActivities <= 0) handler.postDelayed(backgroundCheck, 2000L)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
            override fun onActivityDestroyed(activity: Activity) { }
        })
    }

    private fun setBackground() {
        // Repeated calls emit nothing, so subscribers only see actual changes.
        if (currentStatus == BackgroundStatus.BACKGROUND) return
        backgroundSince = clock.now()
        statusSubject.onNext(BackgroundStatus.BACKGROUND)
    }

    private fun setForeground() {
        if (currentStatus == BackgroundStatus.FOREGROUND) return
        backgroundSince = clock.now()
        statusSubject.onNext(BackgroundStatus.FOREGROUND)
    }
}
