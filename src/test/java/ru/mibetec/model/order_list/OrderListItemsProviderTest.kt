/*
 * provider() logs in and wires the order, app-config, courier and batch providers into
 * OrderListModule's items provider, all over one builder and courier database; each test calls it
 * once. The first test loads the mixed available list and archives its second item through
 * applyFilters. It then waits on observeItems until three items are left. The second test loads
 * the active page and checks that observeActiveItems and currentItems return that same list.
 */
package ru.mibetec.model.order_list

import android.app.Application
import app.clock.AppClock
import app.model.response.ApiModule
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DDatabase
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
import ru.mibetec.base.model.device_id.DeviceIdProvider
import app.resources.RawResourceReader
import ru.mibetec.model.appconfig.AppConfigProviderFactory
import ru.mibetec.model.courier.CourierModule
import ru.mibetec.model.order.OrderModule
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchProviderFactory

// The order lists as OrderListModule builds them: available orders (`available-mixed-list-compact`) in the server's order, leaving out the ones
// the courier archived, and the active list (`active-mixed-list`) kept in the order store and read back as the main screen sees it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderListItemsProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its wrapper backs the app config in provider(); it is closed in stop() before the backend
     * stops.
     */
    private val data = DDatabase.build(app, "order-list-test")

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    private fun provider(): OrderListItemsContract {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val cache = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        val orders = OrderModule().provideOrderProvider(AppClock, builder, cache)
        // The app config gets an Indian balancer, the same builder and clock, this test's database
        // wrapper and the app's raw resources.
        val config = AppConfigProviderFactory().create(
            ApiModule.SessionApiFactory.BalancerProvider(Country.IN), builder, AppClock, Country.IN,
            data.wrapper, RawResourceReader(app.resources),
        )
        // The courier provider gets a no-op error handler and an empty lambda, so errors and that
        // callback have no effect here.
        val courier = CourierModule().provideCourierProvider(
            DeviceIdProvider(app), builder, app, cache, ApiModule.SessionApiFactory.NoOpErrorHandler(), {}, AppClock,
        )
        val batches = OrderBatchProviderFactory().createProvider(builder, cache, orders, AppClock)
        return OrderListModule().createItemsProvider(courier, orders, batches, config, builder, cache, AppClock)
    }

    @Test
    fun archivedOrdersLeaveTheAvailableList() {
        val lists = provider()
        val available = lists.loadItems(OrderListItemsMode.MIXED, OrdersUpdateContext.MANUAL_BY_COURIER).awaitOnMainLooper()
        // uniqueId puts order ids and the batch id in one Long list; the orders follow the
        // server's order, not id order.
        assertEquals(listOf(70002L, 70001L, 70003L, 90001L), available.map { it.uniqueId }) // the batch 90001 after the orders

        // The item passed, available[1], is order 70001, and it should leave the list.
        lists.applyFilters(listOf(available[1]))
        val after = lists.observeItems(OrderListItemsMode.MIXED)
            .filter { it.second.size == 3 }.firstOrError().awaitOnMainLooper()
        assertEquals(listOf(70002L, 70003L, 90001L), after.second.map { it.uniqueId })
    }

    @Test
    fun activeListIsKeptAndObserved() {
        val lists = provider()
        val loaded = lists.loadNextPage().awaitOnMainLooper()

        // The ids are sorted because the order of the page is not what is checked.
        assertEquals(listOf(70010L, 70011L), loaded.map { it.uniqueId }.sorted())
        // Empty emissions, such as those before the page is stored, are skipped; equality with
        // loaded shows that the stored list reads back unchanged.
        assertEquals(loaded, lists.observeActiveItems().filter { it.isNotEmpty() }.firstOrError().awaitOnMainLooper())
        // currentItems gives the same list without subscribing.
        assertEquals(loaded, lists.currentItems)
    }
}
