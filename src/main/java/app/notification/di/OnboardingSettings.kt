/*
 * Keeps a single onboarding-ignore flag in shared preferences and reports it as the enabled state
 * of the notification settings.
 */
package app.notification.di

import android.content.Context

class OnboardingSettings (context: Context) : NotificationSettings {

    companion object

    private val prefs = context.getSharedPreferences(
        "com.zenberel.delivery.model.settings",
        0
    )

    override fun isEnabled(): Boolean {
        return prefs.getBoolean("onboarding.viewed.ignore.enabled", false)
    }

    /**
     * Flips the stored flag, for example from false to true; apply writes asynchronously.
     */
    fun toggleOnboardingIgnore() {
        prefs.edit().putBoolean(
            "onboarding.viewed.ignore.enabled",
            !isEnabled()
        ).apply()
    }
}
