/*
 * Uses the process-wide AppDatabase from getInstance to insert two locations, read them back and
 * delete one. Each call returns an Rx source that is subscribed on the io scheduler and then
 * blocked on from the test thread.
 */
package com.zenberel.delivery.model

import android.app.Application
import com.zenberel.delivery.model.location.LocationRecord
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The v1 database of the process, opened through its getInstance: locations are stored with ids of their own and removed once sent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    @Test
    fun locationsAreStoredAndRemovedThroughTheSharedInstance() {
        val database = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Both records are created with id 0, yet the check below finds two distinct ids, so the
        // database assigns ids on insert. andThen starts the second insert only once the first has
        // completed.
        database.insertUserLocation(LocationRecord(0, 28.61, 77.21, 200.0, 5f, "depot", 1_765_000_000_000L))
            .andThen(database.insertUserLocation(LocationRecord(0, 28.62, 77.22, 210.0, 9f, null, 1_765_000_060_000L)))
            .subscribeOn(Schedulers.io()).blockingAwait()
        val kept = database.getAllUserLocations().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(28.61, 28.62), kept.map { it.lat })
        assertEquals(2, kept.map { it.id }.distinct().size)

        // The first stored record carries the id the database assigned to it, so removeAll deletes
        // only the 28.61 location.
        database.removeAll(kept.take(1)).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(28.62), database.getAllUserLocations().subscribeOn(Schedulers.io()).blockingGet().map { it.lat })
        database.close()
    }
}
