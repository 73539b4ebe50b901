/*
 * Logs in, builds the order provider and the abandon API over one builder, and loads order 70011's
 * abandon reasons into DalveDorResource. It then sends an abandon with reason id 99, which is not
 * among the listed reasons and must fail with ApiException. An abandon with the first listed
 * reason and a comment must then succeed, and reloading the order must show it as AVAILABLE.
 * update must complete before getReasons, which reads what update loaded.
 */
package ru.mibetec.model.order.local

import android.app.Application
import android.os.Looper
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DDatabase
import com.zenberel.delivery.db.DatabaseProvider
import java.util.concurrent.TimeUnit
import order.remote.AbandonOrderRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.order.OrderModule

// Abandoning an active order with a reason (`order-abandon-reasons`, `abandon-order`): the reasons come from the
// server, a reason it doesn't know is refused, and a listed one gives the order back to the available orders.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalveDorResourceTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val data = DDatabase.build(app, "abandon-test")

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    @Test
    fun abandonWithAReasonReleasesTheOrder() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val cache = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        val orders = OrderModule().provideOrderProvider(AppClock, builder, cache)
        val api = OrderModule().provideOrderAbandonApi(builder)
        // The resource serves the reasons of order 70011 only.
        val reasons = DalveDorResource(api, "70011", AppClock)
        reasons.update().awaitOnMainLooper()
        val reason = reasons.getReasons().first()

        // The request goes straight through the API rather than the resource, so the refusal comes
        // from the server.
        val refusal = api.abandon(AbandonOrderRequest("70011", 99, null)).test()
        // Idles the main looper in 10 ms steps until the call ends, then expects exactly one
        // error.
        while (!refusal.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refusal.errors().single() is ApiException)

        api.abandon(AbandonOrderRequest("70011", reason.id, "Flat tyre")).awaitOnMainLooper()
        // The order is reloaded from the server to see the change made by the abandon.
        assertEquals(Order.Type.AVAILABLE, orders.updateOrder("70011").awaitOnMainLooper().type)
    }
}
