/*
 * Checks that the location store keeps rows in insertion order, gives each its own id although
 * both are inserted with id 0, and deletes only the rows passed to deleteAll. Writes block on the
 * io scheduler, so each read afterwards sees them.
 */
package ru.mibetec.model.courieractivity.local

import android.app.Application
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.model.courieractivity.CourierActivityModule

// The locations that the courier activity provider keeps until it sends them, in the database its module builds.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserLocationDatabaseTest {

    @Test
    fun locationsAreKeptWithTheirOwnIdsUntilSent() {
        val database = CourierActivityModule().provideUserLocationDatabase(RuntimeEnvironment.getApplication())
        val dao = database.getUserLocationDao()
        // Runs the write in a Completable on Schedulers.io and blocks on it, so the test waits for
        // the write and any error it raises is thrown here.
        fun onDatabaseThread(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

        onDatabaseThread {
            dao.insert(UserLocation(0, 28.61, 77.21, 5f, 1_765_000_000_000L))
            dao.insert(UserLocation(0, 28.62, 77.22, 12f, 1_765_000_060_000L))
        }
        val kept = dao.getAllUserLocations().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(28.61 to 1_765_000_000_000L, 28.62 to 1_765_000_060_000L), kept.map { it.latitude to it.time })
        // Two distinct ids from two inserts with id 0 show that the store assigned the ids.
        assertEquals(2, kept.map { it.id }.distinct().size)

        // Only the first row read, 28.61, is deleted, so one row is left.
        onDatabaseThread { dao.deleteAll(kept.take(1)) }
        assertEquals(listOf(28.62), dao.getAllUserLocations().subscribeOn(Schedulers.io()).blockingGet().map { it.latitude })
        database.close()
    }
}
