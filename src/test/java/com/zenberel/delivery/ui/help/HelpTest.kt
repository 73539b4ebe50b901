package com.zenberel.delivery.ui.help

import backend.idleMainLooperUntil
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.about.AboutActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.messages.ReportTopicsActivity
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import com.zenberel.utils.pulltorefresh.PullToRefreshListView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppScreenTest
import start.find
import start.open
import start.takingTab
import start.tapText
import start.texts

// Help as the TAKING tab's help button opens it: the help articles of the stand-in (`help-instructions`) by section,
// an article opening in the app; and a message to support by topic (`report-topics`, `report`), which a too short
// text never reaches; the app's version under About, which fetches the service's texts anew, and the dev menu's API address (the QA menu of debug builds).
class HelpTest : AppScreenTest() {

    /** The courier, on the TAKING tab of the main screen, taps the help button of its bar. */
    private fun openHelp(main: FragmentActivity = takingTab()): HelpActivity {
        val bar = main.find<TakingHomeFragment>()!!.requireView().findViewById<ActivityBar>(R.id.bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().last().performClick()
        // The main screen may have started its own screens (an announcement) before.
        var intent: Intent? = null
        idleMainLooperUntil {
            intent = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == HelpActivity::class.java.name }
            intent != null
        }
        val help = open(HelpActivity::class.java, intent!!)
        idleMainLooperUntil { help.find<HelpMenuFragment>()?.view?.texts()?.contains("Getting started") == true }
        return help
    }

    private inline fun <reified A : Activity> startedFrom(activity: Activity): A {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return open(A::class.java, intent)
    }

    @Test
    fun helpArticlesAreListedBySectionAndOpenInTheApp() {
        val help = openHelp()
        val menu = help.find<HelpMenuFragment>()!!.requireView()
        assertTrue(menu.texts().containsAll(listOf("Getting started", "Payments")))
        assertTrue("How to take an order" !in menu.texts())

        menu.tapText("Getting started")
        idleMainLooperUntil { "How to take an order" in menu.texts() }
        menu.tapText("How to take an order")
        idleMainLooperUntil { help.find<HelpInstructionFragment>()?.view != null }

        val article = help.find<HelpInstructionFragment>()!!.requireView()
        assertTrue(article.texts().contains("How to take an order"))
        assertEquals("http://127.0.0.1/help/take-order", shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aMessageToSupportIsSentWithItsTopicAndATooShortOneIsNot() {
        val help = openHelp()
        help.find<HelpMenuFragment>()!!.requireView().tapText(help.getString(R.string.call_main_phone_number))
        val message = startedFrom<NewMessageActivity>(help)

        // The topic, from the topic list.
        message.findViewById<android.view.View>(R.id.report_theme).performClick()
        val topics = startedFrom<ReportTopicsActivity>(message)
        idleMainLooperUntil { "Wrong order data" in topics.window.decorView.texts() }
        shadowOf(topics.findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list).refreshableView).clickFirstItemContainingText("Wrong order data")
        assertTrue(topics.isFinishing)
        shadowOf(message).receiveResult(Intent(message, ReportTopicsActivity::class.java), shadowOf(topics).resultCode, shadowOf(topics).resultIntent)
        assertTrue(message.window.decorView.texts().contains("Wrong order data"))

        // Too short: refused on the screen, nothing is sent.
        message.findViewById<EditText>(R.id.report_text).setText("Help")
        message.findViewById<android.view.View>(R.id.send_btn).performClick()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().contains(message.getString(R.string.message_text_too_short)))
        assertNull(backend.lastReport(1001, "report"))
        ShadowDialog.getLatestDialog().dismiss()

        message.findViewById<EditText>(R.id.report_text).setText("The address of the order is on the wrong street.")
        message.findViewById<android.view.View>(R.id.send_btn).performClick()
        idleMainLooperUntil { backend.lastReport(1001, "report") != null }
        val report = backend.lastReport(1001, "report")!!
        assertTrue(report, report.contains("The address of the order is on the wrong street.") && report.contains("\"report_topic_id\":2"))
    }

    /** A photo picked for a message to support shows as its preview, which takes the attach button's place. */
    @Test
    fun aPhotoPickedForAMessageReplacesTheAttachButton() {
        val help = openHelp()
        help.find<HelpMenuFragment>()!!.requireView().tapText(help.getString(R.string.call_main_phone_number))
        val message = startedFrom<NewMessageActivity>(help)

        val photo = Uri.parse("content://media/external/images/media/7")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(message.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        message.findViewById<android.view.View>(R.id.attach_photo).performClick()
        val picker = shadowOf(message).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(message).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        assertEquals(android.view.View.VISIBLE, message.findViewById<android.view.View>(R.id.screenshot_container).visibility)
        assertEquals(android.view.View.GONE, message.findViewById<android.view.View>(R.id.attach_photo).visibility)
    }

    @Test
    fun aboutShowsTheAppVersion() {
        val help = openHelp()
        help.find<HelpMenuFragment>()!!.requireView().tapText(help.getString(R.string.about_app))
        val about = startedFrom<AboutActivity>(help)
        assertTrue(about.window.decorView.texts().toString(), about.window.decorView.texts().any { it.endsWith(" v2.109.0 (3065)") })
    }

    /**
     * About drops the app's cached texts: the app asks the stand-in again for the texts changed since its last fetch
     * (`translations`, fetched when the app came to the foreground), and the help menu then shows the service's new text.
     */
    @Test
    fun aboutFetchesTheServicesTexts() {
        val main = takingTab()
        backend.setTranslation("faq_title", "Frequent questions")
        val help = openHelp(main)
        assertFalse(help.find<HelpMenuFragment>()!!.requireView().texts().contains("Frequent questions"))
        help.find<HelpMenuFragment>()!!.requireView().tapText(help.getString(R.string.about_app))
        startedFrom<AboutActivity>(help)

        val again = openHelp(main)
        idleMainLooperUntil { again.find<HelpMenuFragment>()?.view?.texts()?.contains("Frequent questions") == true }
    }

    @Test
    fun theDevMenuShowsTheApiAddressTheAppUses() {
        val help = openHelp()
        help.find<HelpMenuFragment>()!!.requireView().tapText("Dev menu")
        val menu = startedFrom<TestUtilsActivity>(help)
        idleMainLooperUntil { "API base url" in menu.window.decorView.texts() }
        menu.window.decorView.tapText("API base url")
        idleMainLooperUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        assertTrue(alert.toString(), alert.any { it.startsWith(backend.url().removeSuffix("/")) })
    }
}
