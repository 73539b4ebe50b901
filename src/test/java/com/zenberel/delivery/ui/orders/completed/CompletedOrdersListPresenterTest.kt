/*
 * The completed-orders presenter is wired by hand from the app's own module factories. All of them
 * share one API builder logged in to the backend and one courier cache database, with fakes for
 * the device, the view and the screen factory. After the view is attached, the test waits for the
 * first list shown. A click then goes through the screen factory, which records the tag, and
 * through the router, whose commands a fake Navigator collects. Finally the test checks the rows
 * and the single Forward command.
 */
package com.zenberel.delivery.ui.orders.completed

import android.app.Application
import app.clock.AppClock
import app.currency.PointsFormatter
import app.format.CurrencyFormatter
import app.html.HtmlTextFormatter
import app.model.response.ApiModule
import app.resources.RawResourceReader
import app.resources2.ContextResources
import backend.CourierBackend
import backend.apiBuilder
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.db.DDatabase
import com.zenberel.delivery.db.DatabaseProvider
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import contracts.ContractId
import io.reactivex.Completable
import io.reactivex.Flowable
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.IndianRupeeFormat
import ru.mibetec.base.formatter.datetime.DateFormatterFactory
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.utils.Installable
import ru.mibetec.model.appconfig.AppConfigProviderFactory
import ru.mibetec.model.courier.CourierModule
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order.OrderModule
import ru.mibetec.model.order_batch.OrderBatchProviderFactory
import ru.mibetec.model.order_list.OrderListModule
import ru.mibetec.model.vehicle.VehicleProviderFactory

// Completed orders (`orders-finished`): the courier's finished orders are listed under their date, and a tap opens
// the order.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompletedOrdersListPresenterTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This database is separate and named for this test; it is closed in stop() together with the
     * backend.
     */
    private val data = DDatabase.build(app, "completed-orders-test")

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    /**
     * This is an empty Screen whose identity alone is checked: the Forward command must carry this
     * very instance.
     */
    private val orderScreen = object : Screen {}
    private var openedOrder: String? = null
    private val screens = object : CompletedOrdersPresenterFactory2 {
        // This throws, so the test fails if the presenter opens a row by contract id instead of by
        // its tag.
        override fun createPresenterForOrder(order: ContractId): Screen = error("no contracts")
        override fun createPresenterForTag(tag: String): Screen = orderScreen.also { openedOrder = tag }
    }

    /**
     * This is a connected device whose configuration never changes, because Flowable.never()
     * neither emits nor completes.
     */
    private val device = object : DeviceConfigurationInfo {
        override fun isInternetConnected() = true
        override fun observeChanges(): Flowable<*> = Flowable.never<Any>()
        override fun setAnalyticsId(): Completable = Completable.complete()
        override fun isInstalled(installable: Installable) = true
        override fun isPackageInstalled(packageName: String) = true
        override fun isVpnUsed() = false
        override fun isNfcAvailable() = false
        override fun dispose() = Unit
    }

    /**
     * Every list passed to showItems is appended here, so the test reads the latest list with
     * last(); the other view calls are ignored.
     */
    private val shown = mutableListOf<List<Any>>()
    private val view = object : CompletedOrdersListView {
        override fun showEmptyState(text: CharSequence) = Unit
        override fun showNoInternetError() = Unit
        override fun showUpdateError(error: String) = Unit
        override fun showUpdateCompleteMessage(message: String) = Unit
        override fun showItems(items: List<Any>) { shown += items }
        override fun showLastUpdateDate(value: String) = Unit
    }

    @Test
    fun completedOrdersAreListedAndATapOpensTheOrder() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        // One cache and one builder are passed to every provider below, so they share what they
        // store and the same logged-in session.
        val cache = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        val orders = OrderModule().provideOrderProvider(AppClock, builder, cache)
        val config = AppConfigProviderFactory().create(
            ApiModule.SessionApiFactory.BalancerProvider(Country.IN), builder, AppClock, Country.IN,
            data.wrapper, RawResourceReader(app.resources),
        )
        val courier = CourierModule().provideCourierProvider(
            DeviceIdProvider(app), builder, app, cache, ApiModule.SessionApiFactory.NoOpErrorHandler(), {}, AppClock,
        )
        val batches = OrderBatchProviderFactory().createProvider(builder, cache, orders, AppClock)
        // The item provider combines the courier, order, batch and app config providers built
        // above.
        val lists = OrderListModule().createItemsProvider(courier, orders, batches, config, builder, cache, AppClock)
        val money = IndianRupeeFormat(Country.IN.systemLocale)
        val dates = DateFormatterFactory().create(app, noStrings, Language.INDIAN_ENGLISH, { DateTimeZone.UTC }, AppClock)
        val templates = CurrencyFormatter(money, dates, HtmlTextFormatter(), PointsFormatter(money, noStrings))
        val vehicles = VehicleProviderFactory().create(builder, courier, data.wrapper, RawResourceReader(app.resources), AppClock)
        val sink = mutableListOf<Command>()
        val cicerone = Cicerone.create()
        // The fake Navigator appends every command the router sends. Setting it on the holder is
        // what lets router commands reach sink.
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) { sink += commands }
        })
        val presenter = CompletedOrdersPresenterFactory().providePresenter(
            lists, vehicles, Country.IN, templates, money, dates, screens, cicerone.router, AppClock, noStrings,
            ContextResources(app), courier, device,
        )

        presenter.attachView(view)
        idleMainLooperUntil { shown.isNotEmpty() }
        val rows = shown.last()
        // The first row is a date header and the only order row is 69990, so that order sits under
        // its date.
        assertTrue(rows[0] is DateViewItem)
        assertEquals(listOf("69990"), rows.filterIsInstance<OrderViewItem>().map { it.orderId })

        // The click passes the order's id, and the screen factory receives it as the tag and
        // records it in openedOrder.
        presenter.onOrderClicked("69990")
        idleMainLooperUntil { sink.isNotEmpty() }
        assertEquals("69990", openedOrder)
        // There must be exactly one command, a Forward to the very screen the factory returned.
        assertTrue((sink.single() as Forward).screen === orderScreen)
    }
}
