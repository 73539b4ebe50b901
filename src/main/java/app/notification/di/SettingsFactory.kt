/*
 * Supplies notification settings, always backed by the onboarding-ignore preference for the
 * context.
 */
package app.notification.di

import android.content.Context

class SettingsFactory {

    fun createSettings(context: Context): NotificationSettings {
        return OnboardingSettings(context)
    }

}
