/*
 * Each test instance logs in against its own backend and builds one order provider over the app's
 * courier database. One test reads order 70010 and reads it back from the provider. The other
 * arrives at point 800101 twice; the first arrival returns the order with an arrival time and an
 * ON_TIME status, and the second is refused with an API error code.
 */
package ru.mibetec.model.order

import android.app.Application
import android.location.Location
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DatabaseProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.order.local.ArrivalStatus

// Order details (`order`) and arrival at a point (`set-point-arrival`) through the order provider as OrderModule builds it,
// for the stand-in's courier with its active order 70010.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    /**
     * let only makes the login run before the provider is built; its result is not used.
     */
    private val orders = backend.logIn(app, "919800000001").let {
        OrderModule().provideOrderProvider(
            AppClock, backend.apiBuilder(app), DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH),
        )
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun orderDetailsAreLoadedAndKept() {
        val order = orders.updateOrder("70010").awaitOnMainLooper()

        assertEquals(listOf("800101", "800102"), order.points.map { it.id })
        // getOrders by id returns the order that updateOrder just loaded.
        assertEquals(listOf("70010"), orders.getOrders(listOf("70010")).awaitOnMainLooper().map { it.id })
    }

    @Test
    fun arrivalIsSetOnceAtAPoint() {
        val location = Location("test").apply { latitude = 28.61; longitude = 77.21 }

        // arrive emits a pair, split here into the updated order and the arrival status.
        val (order, status) = orders.arrive("70010", "800101", location).awaitOnMainLooper()
        assertEquals(ArrivalStatus.ON_TIME, status)
        assertNotNull(order.points.first { it.id == "800101" }.arrivalDateTime)

        // test().await() blocks the test thread until the call ends, without idling the main
        // looper as awaitOnMainLooper does.
        val again = orders.arrive("70010", "800101", location).test().await()
        val error = again.errors().single()
        assertTrue(error is ApiException)
        // The refusal must carry the code saying the point's arrival is already set.
        assertEquals(ApiErrorCode.COURIER_ALREADY_SET_POINT_ARRIVAL, (error as ApiException).error.code)
    }
}
