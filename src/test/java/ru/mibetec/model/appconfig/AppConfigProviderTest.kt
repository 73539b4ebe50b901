/*
 * Builds a repository with AppConfigProviderFactory over a local CourierBackend and a Room
 * database. The same BalancerProvider is handed to both the repository and the API builder.
 * loadAppConfig and then saveAppConfig are awaited in turn on the main looper. Afterwards the test
 * reads the server store, the balancer's rules and the client store.
 */
package ru.mibetec.model.appconfig

import android.app.Application
import app.clock.AppClock
import app.model.response.ApiModule
import app.resources.RawResourceReader
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import com.zenberel.delivery.db.DDatabase
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country

// The app config job: the server config (`config`) and the client config (`get-app-config`) are loaded,
// stored in the app database and read back through the repository; the server's balancing rules reach the balancer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database file name is separate from those of the other tests.
     */
    private val database = DDatabase.build(app, "app-config-test")

    @After
    fun stop() {
        database.close()
        backend.stop()
    }

    @Test
    fun configIsLoadedStoredAndRead() {
        // The balancer is kept in a local so its rules can be checked after loading.
        val balancer = ApiModule.SessionApiFactory.BalancerProvider(Country.IN)
        val repository = AppConfigProviderFactory().create(
            balancer, backend.apiBuilder(app, balancer = balancer), AppClock, Country.IN, database.wrapper,
            RawResourceReader(app.resources),
        )

        // Saving is awaited only after loading has finished, so it works on what was just loaded.
        repository.loadAppConfig().awaitOnMainLooper()
        repository.saveAppConfig().awaitOnMainLooper()

        val server = repository.serverAppConfigStore
        // The expected values are those the CourierBackend's config answer supplies.
        assertEquals(3000, server.appMinVersion)
        assertEquals(Duration.standardSeconds(30), server.verificationSmsResendDuration)
        // Order batch filters are compared by their codes only.
        assertEquals(listOf("first_order"), server.orderBatchFilters.map { it.code })
        // The server config's balancing rules end up on the very balancer given to the factory,
        // here as one base URL.
        assertEquals(listOf("http://127.0.0.1:1"), balancer.rules.map { it.baseUrl })
        // The client config's order refresh interval is read back as a Duration of 90 seconds.
        assertEquals(Duration.standardSeconds(90), repository.clientAppConfigStore.getOrderRefreshInterval())
    }
}
