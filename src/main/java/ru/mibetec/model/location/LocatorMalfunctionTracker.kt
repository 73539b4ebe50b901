/*
 * Counts locator malfunctions in a row in SharedPreferences, so the count outlives this instance.
 * The keys are prefixed by the locator name, so each locator keeps its own streak.
 */
package ru.mibetec.model.location

import android.content.SharedPreferences
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Event

/**
 * Helper for tracking streaks of locator malfunctions in a row.
 * Each malfunction and the first report of a long streak are sent to analytics.
 */
class LocatorMalfunctionTracker(
    private val config: Config,
    private val preferences: SharedPreferences,
) {

    data class Config(
        val locatorName: String,
        val okEvent: Event,
        val malfunctioningEvent: Event,
        val malfunctioningStreakEvent: Event,
        val recoveredFromMalfunctioningEvent: Event,
    )

    private val maxStreak = 3
    /**
     * Two trackers with the same locatorName share these keys and therefore one streak.
     */
    private val streakKey = config.locatorName + "_malfunction_streak"
    private val reportedKey = config.locatorName + "_malfunction_streak_reported"
    private var streak: Int
        get() = preferences.getInt(streakKey, 0)
        set(value) {
            // apply updates memory at once and writes to disk in the background, so the next read
            // in this process sees the new value.
            preferences.edit().putInt(streakKey, value).apply()
        }
    private var streakReported: Boolean
        get() = preferences.getBoolean(reportedKey, false)
        set(value) {
            preferences.edit().putBoolean(reportedKey, value).apply()
        }

    fun recordMalfunction() {
        Analytics.trackEvent(config.malfunctioningEvent)
        streak += 1
        // Example: the streak event fires once, on the third malfunction in a row. The fourth and
        // later malfunctions only send malfunctioningEvent until the flag is cleared.
        if (streak < maxStreak || streakReported) {
            return
        }
        streakReported = true
        Analytics.trackEvent(config.malfunctioningStreakEvent)
    }

    fun recordOk() {
        Analytics.trackEvent(config.okEvent)
        // Only a reported streak is cleared here, and only then is the recovered event sent.
        if (streakReported) {
            streak = 0
            streakReported = false
            Analytics.trackEvent(config.recoveredFromMalfunctioningEvent)
        }
    }
}
