package com.zenberel.delivery.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment
import org.robolectric.shadows.ShadowEnvironment
import ru.mibetec.ui.camera.CameraActivity
import android.os.Looper
import backend.logInToApp
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.profile.quarantine.DownloadDocumentFragment
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppScreenTest
import start.find
import start.open
import start.tapText
import start.texts

/**
 * The PROFILE tab: the courier's overview with today's statistics, the selfie and the
 * quarantine documents, the latter two opened by the app's own profile links.
 */
class ProfileFlowTest : AppScreenTest() {

    companion object {
        const val COURIER_PHONE = "919800000001"
    }

    /** The PROFILE tab, then the profile link [path] as the tab's flow opens it. */
    private fun openProfile(path: ProfilePath): MainActivity {
        backend.logInToApp(COURIER_PHONE)
        val activity = open(MainActivity::class.java, MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Root)))
        render()
        if (path != ProfilePath.Root) {
            activity.find<ProfileFlowFragment>()!!.navigateTo(path.link, null)
            render()
        }
        return activity
    }

    @Test
    fun profileTabShowsTheCourierOverview() {
        val activity = openProfile(ProfilePath.Root)

        val overview = activity.find<CourierInfoFragment>()!!.store.state.value
        assertEquals("Asha Verma", overview.personalInfo.fullName)
        assertEquals("4.8", overview.personalInfo.rating.rating)
        // Today's statistics come from the stand-in.
        val statistics = overview.statisticsForToday as CourierInfoViewState.StatisticsForToday.Loaded
        assertTrue(statistics.toString(), statistics.ordersStatistics.lines.any { it.title == "Completed orders" })
    }

    @Test
    fun quarantineDocumentIsDownloaded() {
        val activity = openProfile(ProfilePath.QuarantineId)
        val quarantine = activity.find<QuarantineFragment>()!!

        quarantine.requireView().tapText("Courier ID card")
        render()
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(app.getString(com.zenberel.delivery.R.string.quarantineMenuDownload))
        render()

        assertTrue(quarantine.childFragmentManager.fragments.any { it is DownloadDocumentFragment })
        val file = File(File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded_pdfs"), "courier_id_card.pdf")
        assertTrue(file.readText().startsWith("%PDF"))
    }

    @Test
    fun documentNeedingAMissingRequisiteAsksToFillIt() {
        val activity = openProfile(ProfilePath.QuarantineId)
        val quarantine = activity.find<QuarantineFragment>()!!

        // The movement pass needs the driving licence number, which the courier hasn't given.
        quarantine.requireView().tapText("Movement pass")
        render()
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(app.getString(com.zenberel.delivery.R.string.quarantineMenuDownload))
        render()

        val alert = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        assertTrue(alert.toString(), app.getString(com.zenberel.delivery.R.string.quarantineFillRequisites) in alert)
        assertTrue(quarantine.childFragmentManager.fragments.none { it is DownloadDocumentFragment })
    }

    // The profile's selfie link opens the selfie screen; its capture button takes a photo with the app's camera, uploaded to the stand-in.
    @Test
    fun aNewSelfieIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = openProfile(ProfilePath.Selfie)
        // The capture button.
        activity.find<SelfieFragment>()!!.store.dispatch(SelfieStore.Msg.Reset)
        render()
        takePhotoWithTheAppsCamera(activity)
        render()

        val upload = backend.lastReport(1001, "upload-requisite-file")
        assertTrue(upload.toString(), upload!!.contains("\"requisite_key\":\"selfie_photo\""))
    }

    /** Runs the main looper with its clock while the app's calls come back. */
    private fun render() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}

/** Answers the app's camera screen that [activity] started with a photo, as the camera does: in the camera's file. */
fun takePhotoWithTheAppsCamera(activity: Activity) {
    val camera = shadowOf(activity).nextStartedActivityForResult
    assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
    // The start is kept among the started activities too: taken off, so that no later launch of the next screen opens
    // the camera (the host has none, and the camera screen then switches between its lenses for ever).
    assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    SelectImageUtils.getTempFile(activity).outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
}
