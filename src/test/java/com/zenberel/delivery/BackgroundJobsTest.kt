package com.zenberel.delivery

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.work.WorkManager
import app.clock.AppClock
import com.zenberel.delivery.ui.authorization.SignInTest
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import com.zenberel.delivery.ui.main.MainActivity
import start.closeActivities
import start.open
import android.os.Looper
import backend.idleMainLooperUntil
import backend.logInToApp
import backend.post
import buildinfo.AppBuildInfo
import com.google.gson.JsonParser
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.appSession
import start.reportLocation
import start.reportLocationAtTheNextFix

// §J background work, from the app's start: the device info goes to the stand-in with the push token that the push
// service hands the app (`update-device-info`), then the location permission of the app install it registered
// (`set-application-permissions`); a working courier's positions go to it as the courier's activity.
class BackgroundJobsTest : AppScreenTest() {

    @Test
    fun aNewPushTokenIsReportedWithTheDeviceInfo() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("push-token-1")
        // The class's stand-in may hold an earlier test's reports of this courier: the one with the new token is awaited.
        idleMainLooperUntil {
            backend.lastReport(1001, "update-device-info")?.contains("push-token-1") == true &&
                backend.lastReport(1001, "set-application-permissions") != null
        }

        val info = JsonParser.parseString(backend.lastReport(1001, "update-device-info")).asJsonObject
        assertEquals("push-token-1", info["notification_token"].asString)
        val permissions = JsonParser.parseString(backend.lastReport(1001, "set-application-permissions")).asJsonObject
        assertTrue(permissions.toString(), permissions["device_application_id"].asString.isNotEmpty())
    }

    /**
     * The app of a working courier runs the location tracking service (LocationTrackingManager on coming to the
     * foreground); the positions the device gives it go to the stand-in (`set-courier-activity`). A release build
     * drops a mock position (BaseLocator), so only the real one is sent.
     */
    @Test
    fun aWorkingCouriersPositionsAreReportedButNotAMockOne() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("set-courier-is-working", """{"is_working":true}""", appSession())
        FirstScreen.launch()

        AppBuildInfo.debug = false
        try {
            reportLocation(28.7041, 77.1025, mock = true)
        } finally {
            AppBuildInfo.debug = true
        }
        assertNull(backend.lastReport(1001, "set-courier-activity"))
        reportLocationAtTheNextFix(28.6519, 77.1909)
        idleMainLooperUntil { backend.lastReport(1001, "set-courier-activity") != null }

        val locations = JsonParser.parseString(backend.lastReport(1001, "set-courier-activity")).asJsonObject["locations"].asJsonArray
        assertEquals(listOf(28.6519 to 77.1909), locations.map { it.asJsonObject.let { l -> l["latitude"].asDouble to l["longitude"].asDouble } })
    }

    /** Installation attribution: the courier's log-in through the code step submits the install's attribution (`set-installation-data`). */
    @Test
    fun theInstallationIsReportedAtLogIn() {
        val activity = SignInTest.phoneStep()
        SignInTest.requestCode(activity, AppStartTest.COURIER_PHONE.removePrefix("91"))
        activity.awaitFragment(VerifyFragment::class.java)
        SignInTest.enterCode(activity, backend.lastCode(AppStartTest.COURIER_PHONE)!!)
        idleMainLooperUntil { backend.lastReport(1001, "set-installation-data") != null }

        // No install campaign reached this install: it is organic.
        assertEquals("organic", JsonParser.parseString(backend.lastReport(1001, "set-installation-data")).asJsonObject["media_source"].asString)
    }

    /**
     * Holiday launcher icon: while the service's new-year mode is on, the app switches its launcher to the new-year
     * icon when the courier leaves it, and leaves HolidayWatchdogWorker to look again when the mode ends; once the
     * service has turned the mode off, the worker brings the default icon back.
     */
    @Test
    fun theNewYearIconComesWithTheServicesHolidayAndGoesWithIt() {
        val today = AppClock.today()
        val end = today.plusDays(2)
        listOf("new_year_mode_enabled" to "true", "new_year_mode_start_month" to today.monthOfYear, "new_year_mode_start_day" to today.dayOfMonth,
            "new_year_mode_end_month" to end.monthOfYear, "new_year_mode_end_day" to end.dayOfMonth)
            .forEach { (key, value) -> backend.setClientConfig(key, value.toString()) }
        try {
            backend.logInToApp(AppStartTest.COURIER_PHONE)
            open(MainActivity::class.java, MainActivity.buildIntent(app))
            FirstScreen.settle(2_000)
            closeActivities()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launcherState("NewYear"))
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState("Default"))

            backend.setClientConfig("new_year_mode_enabled", "false")
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("HolidayWatchdogWorker").get().single()
            FirstScreen.runScheduledWork(work.id)
            idleMainLooperUntil { launcherState("Default") == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState("NewYear"))
        } finally {
            backend.setClientConfig("new_year_mode_enabled", "false")
        }
    }

    /**
     * Holiday launcher icon: a new-year window from November 30 to January 10 holds December 28 (a later month than the
     * start's, though an earlier day of it), so the app switches to the new-year icon when the courier leaves it.
     */
    @Test
    fun theNewYearIconComesInsideAWindowThatOpenedInAnEarlierMonth() {
        val now = AppClock.now()
        listOf("new_year_mode_enabled" to "true", "new_year_mode_start_month" to 11, "new_year_mode_start_day" to 30,
            "new_year_mode_end_month" to 1, "new_year_mode_end_day" to 10)
            .forEach { (key, value) -> backend.setClientConfig(key, value.toString()) }
        AppClock.setFixedTime(DateTime(now.year, 12, 28, 12, 0, now.zone))
        try {
            backend.logInToApp(AppStartTest.COURIER_PHONE)
            open(MainActivity::class.java, MainActivity.buildIntent(app))
            FirstScreen.settle(2_000)
            closeActivities()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launcherState("NewYear"))
        } finally {
            AppClock.setFixedTime(DateTime.now())
            backend.setClientConfig("new_year_mode_enabled", "false")
        }
    }

    private fun launcherState(alias: String) =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.zenberel.delivery.ui.main.MainActivity.$alias"))
}
