/*
 * Builds a MigrationPopupStore from two sources: client-config rows written into a real Room
 * database, and the popup's preferences. AppConfigProviderFactory turns the database into a
 * repository, and MigrationPopupFactory joins that repository with the preferences. The tests
 * check two rules. An announced popup is withheld after being marked shown until its configured
 * interval has passed. A required popup is returned again even after being marked shown.
 */
package migration

import android.app.Application
import app.clock.AppClock
import app.model.response.ApiModule
import app.resources.RawResourceReader
import backend.appApiBuilder
import com.zenberel.delivery.db.DDatabase
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigProviderFactory
import ru.mibetec.model.appconfig.client.local.AppClientConfigEntry
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

// The migration popup job: the phase and its interval come from the stored client config, the display history from the popup's preferences.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationPopupTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test gets a new instance of the class, so this database is built per test and closed in
     * close() afterwards.
     */
    private val database = DDatabase.build(app, "migration-popup-test")
    /**
     * These preferences are shared with the store, which lets a test move the display history
     * directly.
     */
    private val preferences = MigrationPopupPreferencesProvider().create(app)

    @After
    fun close() {
        database.close()
    }

    /**
     * Each pair becomes one client-config row (key, value), inserted before the repository and
     * store are built on top of the same database.
     */
    private fun storeWithClientConfig(vararg entries: Pair<String, String>): MigrationPopupStore {
        database.appClientConfigDao().insertAll(entries.map { AppClientConfigEntry(it.first, it.second) })
        // The same India balancer goes to both the API builder and the repository factory.
        val balancer = ApiModule.SessionApiFactory.BalancerProvider(Country.IN)
        val repository = AppConfigProviderFactory().create(
            balancer, appApiBuilder(app, balancer = balancer), AppClock, Country.IN, database.wrapper, RawResourceReader(app.resources),
        )
        return MigrationPopupFactory().create(preferences, repository)
    }

    @Test
    fun announcedPopupWaitsForItsInterval() {
        val store = storeWithClientConfig(
            "migration_popup_phase" to "ANNOUNCED",
            "migration_popup_announce_frequency_hours" to "24",
            "migration_popup_title_override" to "Move to the new app",
        )

        val popup = store.getMigrationPopup()!!
        assertEquals(MigrationPopupPhase.ANNOUNCED, popup.phase)
        assertEquals("Move to the new app", popup.titleOverride)

        // Marking the popup as shown records a display, so an immediate second read returns null
        // because the 24-hour interval has not passed.
        store.setMigrationPopup(popup)
        assertNull(store.getMigrationPopup())

        // Moving the last display back exactly 24 hours matches
        // `migration_popup_announce_frequency_hours`, and the popup comes back equal to the first
        // one. A display exactly one interval ago therefore counts as due.
        preferences.previousDisplayTime = LocalDateTime.now().minusHours(24)
        assertEquals(popup, store.getMigrationPopup())
    }

    @Test
    fun requiredPopupIgnoresTheDisplayHistory() {
        val required = storeWithClientConfig("migration_popup_phase" to "REQUIRED")
        // The popup is marked shown exactly as in the announced case, yet the next read still
        // returns it with phase REQUIRED.
        required.setMigrationPopup(required.getMigrationPopup()!!)
        assertEquals(MigrationPopupPhase.REQUIRED, required.getMigrationPopup()?.phase)
    }
}
