/*
 * Each test instance logs in against its own backend and builds the batch repository from one
 * builder and courier database, together with an order provider. offeredBatchIsTaken fetches batch
 * 90001 as AVAILABLE with its two orders and four address points. It accepts the batch and checks
 * that both the response and a new fetch report ACTIVE. takenBatchIsAbandonedWithAReason accepts
 * the batch first so there is an active batch to abandon. It then abandons with reason 2 and
 * expects the batch AVAILABLE again.
 */
package ru.mibetec.model.order_batch

import android.app.Application
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DatabaseProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.model.order.OrderModule
import ru.mibetec.model.order_batch.local.OrderBatch

// Taking an order batch (`order-batch`, `take-order-batch`) and abandoning it (
// `order-batch-abandon-reasons`, `abandon-order-batch`) through the batch repository as OrderBatchProviderFactory builds
// it, for the stand-in's courier and the batch 90001 offered to it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderBatchProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    /**
     * let only makes the login run before the builder and repository are made.
     */
    private val batches = backend.logIn(app, "919800000001").let {
        val apiBuilder = backend.apiBuilder(app)
        val database = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        OrderBatchProviderFactory().createProvider(
            apiBuilder, database, OrderModule().provideOrderProvider(AppClock, apiBuilder, database), AppClock
        )
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun offeredBatchIsTaken() {
        val offered = batches.fetchBatch(90001).awaitOnMainLooper()
        assertEquals(OrderBatch.Status.AVAILABLE, offered.status)
        assertEquals(listOf("70101", "70102"), offered.orders.map { it.id })
        // Each address point holds one address id; both points of order 70101 come before those of
        // 70102.
        assertEquals(listOf(listOf("801011"), listOf("801012"), listOf("801021"), listOf("801022")), offered.addressPoints.map { it.addressIds })

        // The accepted batch comes back in item, which is cast; a response of another type fails
        // with ClassCastException.
        val taken = batches.acceptBatch(90001).awaitOnMainLooper().item as OrderBatch
        assertEquals(OrderBatch.Status.ACTIVE, taken.status)
        // A new fetch shows that the server keeps the ACTIVE status, and that it does not appear
        // only in the accept response.
        assertEquals(OrderBatch.Status.ACTIVE, batches.fetchBatch(90001).awaitOnMainLooper().status)
    }

    @Test
    fun takenBatchIsAbandonedWithAReason() {
        batches.acceptBatch(90001).awaitOnMainLooper()

        val reasons = batches.fetchAbandonReasons(90001).awaitOnMainLooper()
        // Reason 2 is the id that abandonBatch sends below.
        assertEquals("Feeling unwell", reasons.first { it.id == 2L }.name)

        batches.abandonBatch(90001, 2).awaitOnMainLooper()
        assertEquals(OrderBatch.Status.AVAILABLE, batches.fetchBatch(90001).awaitOnMainLooper().status)
    }
}
