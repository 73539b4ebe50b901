/*
 * Shows the Google Play in-app review dialog over one activity and reports its outcome to
 * AppReviewManager. show records an attempt, then requests ReviewInfo. On success, it launches the
 * review flow and waits up to 300 ms for the activity to pause, taking the pause as proof that the
 * dialog appeared. Only then is onCheckInCompleted called. Request and launch failures are logged
 * and leave the manager's state as set by show.
 */
package com.zenberel.delivery.model.app_review

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.utils.verifyDisposable
import app.context.AppSchedulers

class AppReviewPromptGooglePlay(
    private val appReviewProvider: AppReviewManager,
    private val activity: Activity,
) {
    companion object {
        private const val TAG = "AppReviewPromptGooglePlay"
    }

    /**
     * Created from the activity this prompt is bound to.
     */
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)

    /**
     * Completes when this prompt's activity pauses and errors with a timeout after the given
     * duration. The callbacks are registered only on subscribe. doFinally unregisters them on
     * completion, timeout or disposal, so no listener stays attached to the application.
     */
    private fun awaitActivityPaused(
        duration: Duration = Duration.millis(300)
    ): Completable {
        val completable: CompletableSubject = CompletableSubject.create()

        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(pausedActivity: Activity) {
                // Pauses of other activities are ignored, because the callbacks are
                // application-wide.
                if (pausedActivity == activity) {
                    completable.onComplete()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }

        return completable
            .doOnSubscribe    { activity.application.registerActivityLifecycleCallbacks(callbacks) }
            .doFinally        { activity.application.unregisterActivityLifecycleCallbacks(callbacks) }
            .timeout(duration.millis, TimeUnit.MILLISECONDS)
    }

    private fun onReviewInfoReceived(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            // The flow is launched before the pause wait starts, so a pause caused by the dialog
            // lands inside the 300 ms window.
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)

            Log.logAssertTagged(TAG, "Waiting for current activity to pause")

            // The dialog counts as displayed once the current activity pauses
            val disposable = awaitActivityPaused()
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(
                    { onReviewDisplayed() },
                    { error -> Log.logErrorTagged(TAG, "App review dialog wasn't displayed", error) }
                )

            verifyDisposable(disposable)

            // A launch failure is only logged. The pause wait runs independently, and may still
            // end in a timeout error.
            flow.addOnFailureListener(::reportLaunchFailure)

        } else {
            LogUtils.logException(Exception("Failed to request Review Flow", task.exception))

            Log.logErrorTagged(TAG, "App review dialog wasn't displayed", task.exception)
        }
    }

    private fun onReviewDisplayed() {
        Log.logAssertTagged(TAG, "App review dialog displayed")

        // In the provider, this records the display time, which starts the 3-day gap, and clears
        // the waiting flag.
        appReviewProvider.onCheckInCompleted()
    }

    private fun reportLaunchFailure(error: Exception) {
        LogUtils.logException(Exception("Failed to launch Review Flow", error))

        Log.logErrorTagged(TAG, "App review dialog wasn't displayed", error)
    }

    fun show() {
        Log.logAssertTagged(TAG, "Attempting to show app review dialog")

        // The attempt is stamped before the request, so isReviewNeeded returns false for the next
        // 60 minutes whatever the outcome.
        appReviewProvider.resetReviewState()

        reviewManager.requestReviewFlow()
            .addOnCompleteListener(::onReviewInfoReceived)
    }
}
