package ru.mibetec.model.appconfig

import android.app.Application
import android.os.Looper
import api.GsonConfigurator
import app.clock.AppClock
import app.model.response.ApiModule
import app.resources.RawResourceReader
import backend.CourierBackend
import buildinfo.AppBuildInfo
import com.zenberel.delivery.db.DDatabase
import io.reactivex.Completable
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.ApiBaseUrlPrefs
import preferences.prefs
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.session.SessionStores
import java.util.concurrent.TimeUnit

// The app config job: the server config (`config`) and the client config (`get-app-config`) are loaded,
// stored in the app database and read back through the repository; the server's balancing rules reach the balancer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val database = DDatabase.build(app, "app-config-test")

    @After
    fun stop() {
        database.close()
        backend.stop()
    }

    private fun Completable.awaitOnMainLooper() {
        val observer = test()
        while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        observer.assertComplete()
    }

    @Test
    fun configIsLoadedStoredAndRead() {
        AppBuildInfo.debug = true
        app.prefs().edit().putString(ApiBaseUrlPrefs.KEY, backend.url().removeSuffix("/")).commit()
        val balancer = ApiModule.SessionApiFactory.BalancerProvider(Country.IN)
        val apiBuilder = ApiModule.createApiProvider(
            SessionStores.forCountry(app, Country.IN), balancer, ApiModule.SessionApiFactory.NoOpErrorHandler(),
            Country.IN, ApiModule.createUserAgent(Country.IN), app, DeviceIdProvider(app),
            object : GsonConfigurator { override fun configure(builder: com.google.gson.GsonBuilder) = Unit },
        )
        val repository = AppConfigProviderFactory().create(
            balancer, apiBuilder, AppClock, Country.IN, database.wrapper, RawResourceReader(app.resources),
        )

        repository.loadAppConfig().awaitOnMainLooper()
        repository.saveAppConfig().awaitOnMainLooper()

        val server = repository.serverAppConfigStore
        assertEquals(3000, server.appMinVersion)
        assertEquals(Duration.standardSeconds(30), server.verificationSmsResendDuration)
        assertEquals(listOf("first_order"), server.orderBatchFilters.map { it.code })
        assertEquals(listOf("http://127.0.0.1:1"), balancer.rules.map { it.baseUrl })
        assertEquals(Duration.standardSeconds(90), repository.clientAppConfigStore.getOrderRefreshInterval())
    }
}
