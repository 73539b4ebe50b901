package app.di

import android.app.Application
import android.os.Build

/**
 * The module behind AppSettingsFactory: the device's settings that analytics reports with every
 * user, here the Android version the app runs on.
 */
class ManualAssignComponent {

    fun provideAppSettings(application: Application): AppSettings = AppSettings { Build.VERSION.RELEASE }
}
