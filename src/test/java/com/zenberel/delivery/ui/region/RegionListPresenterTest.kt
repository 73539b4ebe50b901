package com.zenberel.delivery.ui.region

import android.app.Application
import android.content.Context
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.mibetec.base.model.session.SessionStores
import app.clock.AppClock
import app.model.response.ApiModule
import app.resources.RawResourceReader
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import com.zenberel.delivery.db.DDatabase
import com.zenberel.delivery.db.DatabaseProvider
import items.RegionListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProviderFactory
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.appconfig.AppConfigProviderFactory
import ru.mibetec.model.courier.CourierModule
import ru.mibetec.model.order.OrderModule
import ru.mibetec.model.order_batch.OrderBatchProviderFactory
import ru.mibetec.model.order_list.OrderListModule
import ru.mibetec.model.region.RegionModule

// Changing the region: the list shows the regions (`regions`); the tapped one is saved at the server (`set-region`), as
// the courier's profile there then says.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionListPresenterTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val data = DDatabase.build(app, "region-list-test")

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    private class ScreenView : RegionListView {
        var rows: List<RegionListItem> = emptyList()
        override fun setLoadingVisible(loadingVisible: Boolean) = Unit
        override fun showPages(pages: List<ListItem>) { rows = pages.filterIsInstance<RegionListItem>() }
        override fun showError(index: Int, item: RegionListItem, strings: Strings) = Unit
        override fun showTitle(title: CharSequence, message: CharSequence) = Unit
    }

    private fun profile(context: Context): String = OkHttpClient().newCall(
        Request.Builder().url(backend.url() + "api/courier/2.x/courier-profile")
            .header("X-DV-Session", SessionStores.forCountry(context, Country.IN).token!!).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun tappedRegionBecomesTheCouriersRegion() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val cache = DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH)
        val courier = CourierModule().provideCourierProvider(
            DeviceIdProvider(app), builder, app, cache, ApiModule.SessionApiFactory.NoOpErrorHandler(), {}, AppClock,
        )
        val config = AppConfigProviderFactory().create(
            ApiModule.SessionApiFactory.BalancerProvider(Country.IN), builder, AppClock, Country.IN,
            data.wrapper, RawResourceReader(app.resources),
        )
        val regions = RegionModule().provideRegionProvider(courier, config, builder, data.wrapper, RawResourceReader(app.resources), AppClock)
        val orders = OrderModule().provideOrderProvider(AppClock, builder, cache)
        val batches = OrderBatchProviderFactory().createProvider(builder, cache, orders, AppClock)
        val items = OrderListModule().createItemsProvider(courier, orders, batches, config, builder, cache, AppClock)
        val presenter = RegionListPresenter(Country.IN, CountryProviderFactory().createProvider(app), regions, items, noStrings)
        val view = ScreenView()
        presenter.attachView(view)

        regions.fetchRegions().awaitOnMainLooper()
        idleMainLooperUntil { view.rows.size == 2 }
        assertEquals(listOf(1, 2), view.rows.map { it.regionId })

        presenter.onRegionClicked(1, view.rows[1])
        idleMainLooperUntil { view.rows.none { it.isLoading } }
        assertEquals(2, JsonParser.parseString(profile(app)).asJsonObject["courier"].asJsonObject["region_id"].asInt)
    }
}
