package start

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.logInToApp
import backend.post
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.karumi.dexter.DexterActivity
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.migration.MigrationPopupFragment
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import ru.mibetec.ui.announcement.AnnouncementActivity
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowFragment

/** The main screen's working switch, permission prompts and popups, as they open over MainActivity from the app's start. */
class MainShellTest : AppScreenTest() {

    /** The stand-in's answer to a call of the logged-in courier. */
    private fun standIn(method: String, json: String = "{}"): JsonObject =
        JsonParser.parseString(backend.post(method, json, appSession())).asJsonObject

    /** The courier has granted the app's permissions: the main screen asks for nothing first. */
    private fun grantThePermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
    )

    /** The main screen's working switch takes the courier online, and a second tap off again; the stand-in keeps each change. */
    @Test
    fun workingSwitchGoesOnlineAndOffline() {
        grantThePermissions()
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val main = FirstScreen.launch().started.first().window.decorView

        main.tapComposeToggle()
        FirstScreen.settle(2_000)
        assertTrue(standIn("courier-profile")["courier"].asJsonObject["is_working"].asBoolean)
        main.tapComposeToggle()
        FirstScreen.settle(2_000)
        assertFalse(standIn("courier-profile")["courier"].asJsonObject["is_working"].asBoolean)
    }

    /**
     * A courier who hasn't granted the location is asked for it over the main screen: a rationale first, then,
     * from its button, Android's prompt for the precise location (through Dexter's screen). Once it is granted the
     * background location is asked for apart, as Android 11 on wants, and then the notifications (Android 13 on).
     */
    @Test
    fun permissionPromptsFollowTheLocationRationale() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openTheLocationPrompt()
        answerThePrompt(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        answerThePrompt(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        answerThePrompt(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A courier who denies the location for good is told that it is off, and the button leads to the app's page of Android's settings. */
    @Test
    fun aDeniedLocationLeadsToTheAppsSettings() {
        openTheLocationPrompt()
        answerThePrompt(Manifest.permission.ACCESS_FINE_LOCATION)
        FirstScreen.settle(500)

        ShadowDialog.getShownDialogs().map { it.window!!.decorView }
            .single { "Permissions location disabled rationale" in it.texts() }.tapText("Permissions go to settings")
        val settings = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
    }

    /** The rationale over the main screen of a courier without the location; its button opens Android's prompt. */
    private fun openTheLocationPrompt() {
        // Dexter keeps a request in a static that outlives a test: the permission screen that an earlier test's app left open closes.
        Robolectric.buildActivity(DexterActivity::class.java).create().destroy()
        backend.logInToApp("919800000021")
        FirstScreen.launch()
        // The courier's onboarding opens over it.
        ShadowDialog.getShownDialogs().map { it.window!!.decorView }
            .single { "Permissions location permission rationale" in it.texts() }.tapText("Permissions go to settings")
    }

    /** The courier answers Android's prompt on Dexter's screen, which asks for [asked]: [granted] are granted, the rest denied. */
    private fun answerThePrompt(asked: String, vararg granted: String) {
        FirstScreen.settle(1_000)
        val prompt = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DexterActivity::class.java.name }
        val asking = open(DexterActivity::class.java, prompt)
        FirstScreen.settle(500)
        val request = shadowOf(asking).lastRequestedPermission
        assertEquals(listOf(asked), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*granted)
        val answer = if (asked in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        // The app asks again half a second later, on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The notification settings lead to Android's page of the app's overlay permission and, on a phone whose maker has one, to its autostart settings. */
    @Test
    fun notificationSettingsOpenTheOverlayAndAutostartSettings() {
        ShadowBuild.setManufacturer("Xiaomi")
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val screen = showActivityStartedBy(NotificationSettingsActivity::start).window.decorView

        clickRow(screen, app.getString(R.string.displayOverOtherAppsTitle))
        val overlay = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:" + app.packageName, overlay.dataString)
        clickRow(screen, app.getString(R.string.autostartSettingsTitle))
        assertEquals("com.miui.securitycenter", shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    /** The service announces the move to its new app; the popup opens over the main screen, and its button leads to the app's store page. */
    @Test
    fun migrationPopupLeadsToTheNewApp() {
        backend.setClientConfig("migration_popup_phase", "AVAILABLE")
        try {
            grantThePermissions()
            backend.logInToApp("919800000021")
            FirstScreen.launch() // the app's start loads the client config that the next start reads
            val main = FirstScreen.launch().shown as FragmentActivity
            val popup = main.find<MigrationPopupFragment>()!!.requireView()
            assertTrue(popup.texts().toString(), "Available negative" in popup.texts())

            popup.tapText("Available positive")
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        } finally {
            backend.setClientConfig("migration_popup_phase", "HIDDEN")
        }
    }

    /** The unread announcement opens over the main screen; agreeing to it closes it and the stand-in keeps it as read. */
    @Test
    fun announcementIsAgreedTo() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val screen = FirstScreen.launch()
        assertEquals(AnnouncementActivity::class.java.name, screen.activity)
        val popup = screen.shown.window.decorView
        assertTrue(screen.texts.toString(), "The service rules change from next month. Read them before your next shift." in screen.texts)

        // The button stays disabled until the courier ticks the agreement.
        assertTrue(runCatching { popup.tapComposeText("Announcement") }.isFailure)
        popup.tapComposeToggle()
        popup.tapComposeText("Announcement")
        FirstScreen.settle(1_000)

        assertTrue(screen.shown.isFinishing)
        assertEquals(0, standIn("announcements")["announcements"].asJsonArray.size())
    }

    /** An approved courier's onboarding popup opens over the main screen; its slides lead on to the orders, and the stand-in keeps it as viewed. */
    @Test
    fun onboardingSlidesAreWalkedThrough() {
        backend.logInToApp("919800000021")
        val main = FirstScreen.launch().shown as FragmentActivity
        val onboarding = main.find<OnboardingDialogFragment>()!!
        val slides = onboarding.requireDialog().window!!.decorView
        assertTrue(slides.texts().toString(), "Welcome aboard" in slides.texts())

        slides.tapText("Next")
        FirstScreen.settle(1_000)
        slides.tapText("Show orders")
        FirstScreen.settle(1_000)

        assertNull(main.find<OnboardingDialogFragment>())
        assertFalse(standIn("onboarding-popup", """{"popup_type":"courier_approved"}""").has("onboarding_popup"))
    }

    /** A fleet partner's request opens over the main screen; the courier accepts it, confirms, and is the partner's courier. */
    @Test
    fun partnerRequestIsAccepted() {
        grantThePermissions()
        backend.logInToApp("919800000022")
        FirstScreen.launch()
        val request = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(request.texts().toString(), "Swift Fleet invites you" in request.texts())

        request.tapText("Partner request accept")
        FirstScreen.settle(1_000)
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("Partner accept confirmation positive")
        FirstScreen.settle(2_000)

        assertTrue("Partner request success" in ShadowDialog.getLatestDialog().window!!.decorView.texts())
        assertFalse(standIn("partner-request").has("partner_request"))
        assertEquals("Swift Fleet", standIn("courier-profile")["courier"].asJsonObject["courier_partner"].asJsonObject["partner_name"].asString)
    }

    /**
     * Once the courier's order is completed the NPS survey opens over its card; the rating is sent and
     * the survey isn't offered again. The main screen then asks Google Play for the app's review (its first completed
     * order); Play's in-app review is an outside service that this machine lacks, so the test reads the time of the ask,
     * which the app keeps so as not to ask again within the hour.
     */
    @Test
    fun completedOrderBringsTheSurveyAndTheReview() {
        grantThePermissions()
        backend.logInToApp("919800000021")
        FirstScreen.launch()
        val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70021")).shown as FragmentActivity
        card.window.decorView.tapText("Finish last address") // its one check-in method: checked in at once
        FirstScreen.settle(3_000)

        val survey = card.find<NpsSurveyFlowFragment>()!!.requireView()
        survey.tapText("9")
        survey.findViewById<View>(R.id.buttonSubmit).performClick()
        FirstScreen.settle(2_000)

        assertEquals(0, standIn("available-survey-types")["survey_types"].asJsonArray.size())

        val review = app.getSharedPreferences("review", Context.MODE_PRIVATE)
        assertNull(review.getString("previous_display_attempt", null))
        FirstScreen.launch()
        assertNotNull(review.getString("previous_display_attempt", null))
    }
}
