/*
 * Logs in, then builds the order provider, its version history and the fail-delivery provider over
 * one API builder and one courier database. The test loads order 70010's point 800101 and its
 * issues, then fails the delivery twice. The first try uses an issue with allowed fields but
 * passes null for every return detail, and it must be refused. The second uses an issue without
 * fields and must leave the point finished. The order is fetched before the issues because
 * loadCheckinIssues takes a point from it.
 */
package ru.mibetec.model.fail_delivery

import android.app.Application
import android.os.Looper
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import checkin.domain.CheckInError
import com.zenberel.delivery.db.DDatabase
import com.zenberel.delivery.db.DatabaseProvider
import java.util.concurrent.TimeUnit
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
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.order.OrderModule
import ru.mibetec.model.order.version_history.OrderVersionHistoryFactory

// A failed delivery at a point of the active order (`checkin-issues`, `commit-checkin-failed-delivery`): the point's
// issues come from the server; an issue whose return details are left out is refused naming them, and an issue that
// needs none finishes the point.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FailedDeliveryProviderTest {

    /**
     * A new backend for each test instance, stopped in stop().
     */
    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val data = DDatabase.build(app, "failed-delivery-test")

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    @Test
    fun failedDeliveryFinishesThePoint() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val cache = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        val orders = OrderModule().provideOrderProvider(AppClock, builder, cache)
        val history = OrderVersionHistoryFactory().create(orders, cache, AppClock)
        // The provider shares the order provider and history built above with the same builder and
        // clock.
        val failDelivery = FailDeliveryProviderFactory.provideFailDelivery(FailedDeliveryProviderFactory(), orders, history, builder, AppClock)
        val point = orders.updateOrder("70010").awaitOnMainLooper().points.first { it.id == "800101" }
        val issues = failDelivery.loadCheckinIssues(point).awaitOnMainLooper()

        val refusal = failDelivery.failDelivery("70010", "800101", issues.first { it.allowedFields.isNotEmpty() }, null, null, null, null).test()
        // await returns false while the observer has not ended; each miss idles the main looper so
        // work posted there runs, and the loop ends once the call has failed or completed.
        while (!refusal.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one error came; the casts fail unless it is a
        // FailDeliveryException holding a GenericError, whose fieldErrors keys name the missing
        // return details.
        val error = (refusal.errors().single() as FailDeliveryException).error as CheckInError.GenericError
        assertEquals(
            setOf(ReturnAddressAllowedField.RETURN_ADDRESS, ReturnAddressAllowedField.RETURN_START_DATETIME, ReturnAddressAllowedField.RETURN_FINISH_DATETIME),
            error.fieldErrors.keys
        )

        // An issue with no allowed fields needs no return details, so the null arguments are
        // accepted.
        failDelivery.failDelivery("70010", "800101", issues.first { it.allowedFields.isEmpty() }, null, null, null, null).awaitOnMainLooper()
        // The order is fetched again, because the point read before the failure still shows its
        // old state.
        assertTrue(orders.updateOrder("70010").awaitOnMainLooper().points.first { it.id == "800101" }.isFinished)
    }
}
