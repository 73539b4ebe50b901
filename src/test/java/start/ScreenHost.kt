package start

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.screens.base.BaseActivity
import backend.CourierBackend
import backend.idleMainLooperUntil
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.google.gson.JsonParser
import com.zenberel.delivery.R
import org.junit.After
import ru.mibetec.base.ui.base.ChildNavigationHost
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A screen of the app's kind (its BaseActivity, theme and container) that shows one fragment, as ChangeLanguageActivity does. */
class ScreenHostActivity : BaseActivity() {
    override val containerId: Int
        get() = R.id.dummy_container

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.appTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy)
    }
}

private val screens = mutableListOf<ActivityController<out FragmentActivity>>()

/** Starts the activity that [start] asks for from a screen of the app, as Android would, and resumes it. */
fun showActivityStartedBy(start: (Context) -> Unit): FragmentActivity {
    val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().also { screens += it }.get()
    start(host)
    val intent = shadowOf(host).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()
}

/** Shows the fragment as the root of a resumed screen; the app's graph injects it as it attaches. */
fun <F : Fragment> showScreen(fragment: F): F {
    val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().also { screens += it }.get()
    activity.replaceRoot(fragment)
    activity.supportFragmentManager.executePendingTransactions()
    return fragment
}

/** A flow screen of the app's kind (a ChildNavigationHost, as the tabs' flows are): the screens in it take its router. */
class FlowHostFragment : Fragment(), ChildNavigationHost {
    override val cicerone: Cicerone<Router> = Cicerone.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.dummy_container }
}

/** Shows the fragment as the first screen of a flow (see [FlowHostFragment]) on a resumed screen. */
fun <F : Fragment> showScreenInFlow(fragment: F): F {
    showScreen(FlowHostFragment()).childFragmentManager.beginTransaction().replace(R.id.dummy_container, fragment).commitNow()
    return fragment
}

/** Clicks the row of the screen that shows the text, once the screen shows it. */
fun clickRow(screen: View, text: String) {
    idleMainLooperUntil { viewWithText(screen, text) != null }
    var row = viewWithText(screen, text)!!
    while (!row.isClickable) row = row.parent as View
    row.performClick()
}

private fun viewWithText(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/** Takes the fragments that showScreen and showActivityStartedBy showed off their screens, as leaving them does, so that their presenters end with them. */
fun closeScreens() {
    screens.map { it.get().supportFragmentManager }.forEach { manager ->
        manager.beginTransaction().apply { manager.fragments.forEach { remove(it) } }.commitNow()
    }
    screens.clear()
}

/**
 * A test of screens of the app as it runs from its start: DApplication against a backend stand-in
 * of the test class's own, started before the application reads its address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
abstract class AppScreenTest {

    protected val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun leaveScreens() {
        closeScreens()
        closeActivities()
        // What the closed screens posted runs now: Compose's main dispatcher is one per JVM and stops dispatching for good if
        // a test ends with its posted callback still queued (Robolectric drops the queue between tests).
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        lateinit var backend: CourierBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = CourierBackend().start(0)
            System.setProperty(StartApplication.PROPERTY_API, backend.url().removeSuffix("/"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }

        /** The test class's stand-in becomes one whose server config has [flag] on (call it from the class's own @BeforeClass). */
        fun serveConfigFlag(flag: String) {
            backend.stop()
            val seed = CourierBackend::class.java.getResourceAsStream("/backend/seed.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
            seed["config"].asJsonObject.addProperty(flag, true)
            backend = CourierBackend(seed.toString().byteInputStream()).start(0)
            System.setProperty(StartApplication.PROPERTY_API, backend.url().removeSuffix("/"))
        }
    }
}
