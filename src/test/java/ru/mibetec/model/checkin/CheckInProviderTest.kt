/*
 * Logs in to a local CourierBackend, then builds three providers over one API builder and the
 * courier's cache database: orders, app config and check-ins. The check-in provider gets a retry
 * scheduler whose methods do nothing. The test loads order 70010, picks point 800101 and checks in
 * there with a fixed location. The order that comes back must mark the point finished, and the
 * provider must not report that point as checked in.
 */
package ru.mibetec.model.checkin

import android.app.Application
import android.location.Location
import app.clock.AppClock
import app.model.response.ApiModule
import app.resources.RawResourceReader
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DDatabase
import com.zenberel.delivery.db.DatabaseProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.model.appconfig.AppConfigProviderFactory
import ru.mibetec.model.checkin.retry.RetryScheduler
import ru.mibetec.model.order.OrderModule

// A simple check-in at a point of the active order (`commit-checkin-simple`): it is sent, comes back with the order, and
// nothing is left waiting to be resent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val data = DDatabase.build(app, "check-in-test")

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    @Test
    fun simpleCheckInIsSent() {
        // The builder is made only after logging in, on the same app and backend.
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        // One cache instance is shared by the order provider and the check-in provider.
        val cache = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        val orders = OrderModule().provideOrderProvider(AppClock, builder, cache)
        val config = AppConfigProviderFactory().create(
            ApiModule.SessionApiFactory.BalancerProvider(Country.IN), builder, AppClock, Country.IN,
            data.wrapper, RawResourceReader(app.resources),
        )
        // Both methods are empty, so scheduling or cancelling retries starts no background work
        // during the test.
        val noRetries = object : RetryScheduler { override fun cancel() = Unit; override fun schedule() = Unit }
        val checkIns = CheckInProviderFactory().createProvider(builder, AppClock, config, orders, noRetries, cache)
        // The point is taken from the order as the server returns it, and its id is matched
        // against the same id later.
        val point = orders.updateOrder("70010").awaitOnMainLooper().points.first { it.id == "800101" }

        // The location is a plain Location with only latitude and longitude set, and the last
        // argument is null.
        val result = checkIns.checkIn("70010", point, Location("test").apply { latitude = 28.61; longitude = 77.21 }, null)
            .awaitOnMainLooper()

        // The finished flag is read from the order returned with the check-in result, not from a
        // reload.
        assertTrue(result.order!!.points.first { it.id == "800101" }.isFinished)
        // The lookup is by order id and point id, and it gives false after this successful
        // check-in.
        assertFalse(checkIns.isCheckedIn("70010", "800101"))
    }
}
