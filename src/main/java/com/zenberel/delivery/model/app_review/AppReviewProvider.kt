package com.zenberel.delivery.model.app_review

import android.content.SharedPreferences
import dates.ApiDateFormatter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Minutes
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.AppRateDialogDisplayed
import ru.mibetec.model.checkin.CheckInProvider
import app.clock.Clock

/**
 * Decides when to ask for an app review and announces it through a subject. Every check-in from
 * CheckInProvider increments a persisted order counter; reaching the 1st, 3rd, 7th or 10th order
 * arms a waiting flag. isReviewNeeded then requires that flag, at least 60 minutes since the last
 * attempt and at least 3 days since the last display. When all three hold, true is emitted to
 * subscribers of observeReviewState. All state lives in SharedPreferences, so it survives
 * restarts.
 */
class AppReviewProvider(
    private val checkInProvider: CheckInProvider,
    private val preferences: SharedPreferences,
    private val clock: Clock
) : AppReviewManager {
    companion object {
        private const val KEY_COMPLETED_ORDERS = "completed_orders"
        private const val KEY_MAX_RATED = "max_rated_count"
        private const val KEY_PREVIOUS_DISPLAY = "previous_display"
        private const val KEY_PREVIOUS_DISPLAY_ATTEMPT = "previous_display_attempt"
        private const val KEY_WAITING = "is_waiting_to_ask_for_review"
    }

    private val showRequestSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // Subscribed for the object's lifetime, with each check-in handled on the main thread.
        val disposable = checkInProvider.observeCheckIns().observeObservableOnMain().subscribe {
            onOrderCompleted()
        }
        verifyDisposable(disposable)
    }

    /**
     * Each access reads or writes preferences directly. apply updates memory at once and writes to
     * disk asynchronously, so the next read already sees the new value.
     */
    private var completedOrders: Int
        get() = preferences.getInt(KEY_COMPLETED_ORDERS, 0)
        set(value) = preferences.edit().putInt(KEY_COMPLETED_ORDERS, value).apply()

    private var maxRatedCount: Int
        get() = preferences.getInt(KEY_MAX_RATED, 0)
        set(value) = preferences.edit().putInt(KEY_MAX_RATED, value).apply()

    /**
     * Stored as text from ApiDateFormatter and parsed back with the DateTime(String) constructor.
     * Writing null clears the key.
     */
    private var previousDisplay: DateTime?
        get() = preferences.getString(KEY_PREVIOUS_DISPLAY, null)?.let(::DateTime)
        set(value) = preferences.edit().putString(KEY_PREVIOUS_DISPLAY, value?.let(ApiDateFormatter::format)).apply()

    private var previousDisplayAttempt: DateTime?
        get() = preferences.getString(KEY_PREVIOUS_DISPLAY_ATTEMPT, null)?.let(::DateTime)
        set(value) = preferences.edit().putString(KEY_PREVIOUS_DISPLAY_ATTEMPT, value?.let(ApiDateFormatter::format)).apply()

    private var isWaitingToAskForReview: Boolean
        get() = preferences.getBoolean(KEY_WAITING, false)
        set(value) = preferences.edit().putBoolean(KEY_WAITING, value).apply()

    private fun onOrderCompleted() {
        completedOrders++

        if (completedOrders in intArrayOf(1, 3, 7, 10)) {
            isWaitingToAskForReview = true
        }

        if (isReviewNeeded()) {
            showRequestSubject.onNext(true)
        }
    }

    override fun isReviewNeeded(): Boolean {
        if (!isWaitingToAskForReview) {
            return false
        }
        previousDisplayAttempt?.also {
            // minutesBetween truncates, so an attempt 59.9 minutes ago still counts as 59 and
            // blocks.
            if (Minutes.minutesBetween(it, clock.now()).minutes < 60) {
                return false
            }
        }
        previousDisplay?.also {
            // Example: displayed 2 days ago gives 2 < 3 and returns false. At 3 full days, the
            // check passes.
            if (Days.daysBetween(it, clock.now()).days < 3) {
                return false
            }
        }
        return true
    }

    /**
     * Clearing both timestamps leaves only the flag, just set to true, so isReviewNeeded passes
     * and true is always emitted here.
     */
    override fun onReviewShown() {
        isWaitingToAskForReview = true
        previousDisplayAttempt = null
        previousDisplay = null
        if (isReviewNeeded()) {
            showRequestSubject.onNext(true)
        }
    }

    override fun onCheckInCompleted() {
        Analytics.trackEvent(AppRateDialogDisplayed.INSTANCE)
        previousDisplay = clock.now()
        isWaitingToAskForReview = false
    }

    /**
     * maxRatedCount is incremented but not read anywhere in this class. The emission is still
     * subject to the time gates.
     */
    override fun requestReview() {
        maxRatedCount++
        isWaitingToAskForReview = true
        if (isReviewNeeded()) {
            showRequestSubject.onNext(true)
        }
    }

    override fun resetReviewState() {
        previousDisplayAttempt = clock.now()
    }

    override fun observeReviewState(): Observable<Boolean> {
        // hide keeps callers from pushing values into the subject. As a PublishSubject, it gives
        // subscribers only the emissions made after they subscribe.
        return showRequestSubject.hide()
    }
}
