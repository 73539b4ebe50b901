package bellalin

import android.app.Application
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.idleMainLooperUntil
import backend.logIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.phone.local.IndiaPhoneFormat

// Calling a point's contact: the call the courier makes from the order details is reported to the server
// (`track-phone-call`) with the number in the country's normalized form and the point it belongs to.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneCallTrackerTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun callIsReportedWithTheNormalizedNumberAndPoint() {
        backend.logIn(app, "919800000001")
        val tracker = PhoneCallTracker(AppClock, IndiaPhoneFormat(), backend.apiBuilder(app))

        tracker.trackCall("+91 98000 00042", "800101")

        idleMainLooperUntil { backend.lastReport(1001, "track-phone-call") != null }
        val report = JsonParser.parseString(backend.lastReport(1001, "track-phone-call")).asJsonObject
        assertEquals("919800000042", report["phone"].asString)
        assertEquals("800101", report["point_id"].asString)
    }
}
