package ru.mibetec.base.model.session

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country

// The session of a logged-in courier as the app keeps it: a store made later (after a restart) reads it back,
// each country (debug builds) has its own, and logging out removes it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoresTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sessionOutlivesARestartInItsOwnCountryUntilRemoved() {
        SessionStores.createStore(app, Country.IN, true).token = "session-of-1001"

        assertEquals("session-of-1001", SessionStores.createStore(app, Country.IN, true).token)
        assertNull(SessionStores.createStore(app, Country.TR, true).token)

        SessionStores.createStore(app, Country.IN, true).token = null
        assertNull(SessionStores.createStore(app, Country.IN, true).token)
    }
}
