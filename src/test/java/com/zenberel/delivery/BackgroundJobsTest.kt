package com.zenberel.delivery

import backend.idleMainLooperUntil
import backend.logInToApp
import com.google.gson.JsonParser
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen

// §J background work, from the app's start: the device info goes to the stand-in with the push token that the push
// service hands the app (`update-device-info`), then the location permission of the app install it registered
// (`set-application-permissions`).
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
}
