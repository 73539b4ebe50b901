package start

import android.Manifest
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragment
import org.junit.Assert.assertEquals
import android.view.View
import android.widget.EditText
import backend.logInToApp
import backend.post
import com.zenberel.delivery.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.app.Activity
import android.content.Intent
import java.io.File
import ru.mibetec.ui.camera.CameraActivity

/**
 * At the points of orders on a stand-in of their own: the invisible mile instructions and photos; the packages
 * verified by their client order id before the check-in; a check-in with a photo of the place; a check-in
 * made while the stand-in can't be reached, kept on the device and sent again once the device's network comes back;
 * cash collected on delivery.
 */
class PointCheckInJobsTest : AppScreenTest() {

    /** The order's instructions have a tab of their own; the last point's note tells the way and opens the place's photos. */
    @Test
    fun seeTheInvisibleMileInstructionsAndPhotos() {
        val (card, list) = cardInformationAtItsEnd("70003")
        val texts = FirstScreen.visibleTexts(list)
        assertTrue(texts.toString(), texts.any { it.contains("Through the blue gate, second door on the left") })

        fun textView(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text.contains("Invisible mile hint") }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it)) }
            else -> null
        }
        val hint = textView(list)!!
        (hint.text as Spanned).getSpans(0, hint.text.length, ClickableSpan::class.java).single().onClick(hint)
        val gallery = open(InvisibleMileGalleryActivity::class.java, shadowOf(card).nextStartedActivity)
        assertEquals(2, gallery.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)

        card.window.decorView.tapText("Order details tab instructions")
        FirstScreen.settle(1_000)
        val page = card.find<InstructionsFragment>()!!.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Keep the flowers upright and out of the sun."))
    }

    /** The point of 70002 asks for the client order id of its packages: a wrong one is refused, the right one opens the check-in types. */
    @Test
    fun verifyThePackagesBeforeTheCheckIn() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("take-order", """{"order_id":70002}""", appSession())
        val card = arriveAtFirstPoint("70002", 28.6002, 77.227)
        card.window.decorView.tapText("Finish address at position: 2")
        FirstScreen.settle(2_000)
        val flow = ShadowDialog.getLatestDialog().window!!.decorView
        fun enter(code: String) {
            flow.findViewById<EditText>(R.id.inputField).setText(code)
            flow.findViewById<View>(R.id.actionButton).performClick()
            FirstScreen.settle(2_000)
        }
        enter("0000")
        assertTrue(FirstScreen.visibleTexts(flow).toString(), FirstScreen.visibleTexts(flow).contains("Package verification wrong code"))
        enter("B-7")
        flow.tapText("Check in method title simple")
        FirstScreen.settle(3_000)
        assertTrue(standInOrder(70002)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)
    }

    @Test
    fun aCheckInMadeOfflineIsSentWhenTheNetworkIsBack() {
        val card = arriveAtFirstPoint("70010", 28.6519, 77.1909)
        assertTrue(checkInWhileTheStandInIsDown(card).contains("Check in queued message"))
        assertFalse(standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        FirstScreen.settle(8_000)
        assertTrue(standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)
    }

    /**
     * The courier takes 70001 and checks its first point in with a photo of the place: the card starts the app's camera,
     * whose screen (CameraX: no camera under Robolectric) answers as its flow does once the photo is confirmed, the photo in
     * the camera's file and the card's data handed back; the photo goes to the stand-in with the check-in.
     */
    @Test
    fun checkInWithAPhotoOfThePlace() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("take-order", """{"order_id":70001}""", appSession())
        val card = arriveAtFirstPoint("70001", 28.6304, 77.2177)
        card.window.decorView.tapText("Finish address at position: 2")
        FirstScreen.settle(2_000)
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("Check in method title photo")
        FirstScreen.settle(2_000)

        val camera = shadowOf(card).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        File(camera.getStringExtra("filePath")!!).outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(card).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("returnable_data", camera.getParcelableExtra<Intent>("returnable_data")))
        FirstScreen.settle(3_000)

        assertEquals("photo", backend.lastCheckin(800011)!!["method"].asString)
    }

    /** In cash: the last point of 70011 takes cash on delivery; paid in cash, the cash the courier now holds is a debt to settle. */
    @Test
    fun collectCashOnDeliveryInCash() {
        val (card, _) = cardInformationAtItsEnd("70011")
        card.window.decorView.tapText("Finish last address")
        FirstScreen.settle(2_000)
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("Check in method title cash")
        FirstScreen.settle(3_000)
        assertEquals("Cod debt", FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).first())
        assertTrue(FirstScreen.visibleTexts(card.window.decorView).toString(), FirstScreen.visibleTexts(card.window.decorView).contains("Order completed on time"))
    }
}
