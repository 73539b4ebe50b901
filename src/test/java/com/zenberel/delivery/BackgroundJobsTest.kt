package com.zenberel.delivery

import android.Manifest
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.appSession
import start.reportLocation

// §J background work, from the app's start: the device info goes to the stand-in with the push token that the push
// service hands the app (`update-device-info`), then the location permission of the app install it registered
// (`set-application-permissions`); a working courier's positions go to it as the courier's activity.
class BackgroundJobsTest : AppScreenTest() {

    @Test
    fun aNewPushTokenIsReportedWithTheDeviceInfo() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("push-token-1")
        idleMainLooperUntil { backend.lastReport(1001, "set-application-permissions") != null }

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
        // The locator asks the device for a fix every 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        reportLocation(28.6519, 77.1909)
        idleMainLooperUntil { backend.lastReport(1001, "set-courier-activity") != null }

        val locations = JsonParser.parseString(backend.lastReport(1001, "set-courier-activity")).asJsonObject["locations"].asJsonArray
        assertEquals(listOf(28.6519 to 77.1909), locations.map { it.asJsonObject.let { l -> l["latitude"].asDouble to l["longitude"].asDouble } })
    }
}
