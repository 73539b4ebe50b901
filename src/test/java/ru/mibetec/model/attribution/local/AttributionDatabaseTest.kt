/*
 * Writes a version 1 SQLite file by hand with the plain Android SQLite API, then opens it through
 * AttributionDatabase.create so that the migration runs. The DAO must return the old row intact
 * with a null promo. It must then store a new row with a promo and find it by source.
 */
package ru.mibetec.model.attribution.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The install attribution that registration reads its promo code from: a version 1 file (no promo column) is opened
// through AttributionDatabase.create, whose migration rebuilds the table with recreateTable and keeps its rows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun versionOneRowsAreKeptAndAPromoIsStoredAfterTheMigration() {
        // The file sits where the database is looked up by name, and openOrCreateDatabase does not
        // create missing directories, hence mkdirs.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("attribution-v1.db").apply { parentFile!!.mkdirs() }, null).use { old ->
            old.execSQL(
                "CREATE TABLE `Attribution` (`attributionSource` TEXT NOT NULL, `mediaSource` TEXT NOT NULL, `campaign` TEXT, " +
                    "`installTime` INTEGER NOT NULL, PRIMARY KEY(`attributionSource`))",
            )
            // Values follow the declared column order: source, media source, campaign, and install
            // time in epoch milliseconds.
            old.execSQL("INSERT INTO `Attribution` VALUES (?, ?, ?, ?)", arrayOf("ADJUST", "referral_program", "invite-1001", 1_765_000_000_000L))
            // Setting user_version to 1 marks the file as the old schema, so opening it through
            // Room runs the migration from version 1.
            old.version = 1
        }

        val database = AttributionDatabase.create(app, "attribution-v1.db")
        val dao = database.attributionDao()
        val kept = dao.getAll().single()
        assertEquals(AttributionSource.ADJUST, kept.attributionSource)
        // The old `campaign` column comes back as referralCampaign.
        assertEquals("invite-1001", kept.referralCampaign)
        assertEquals(1_765_000_000_000L, kept.installTime.millis)
        // Rows from before the migration carry no promo.
        assertEquals(null, kept.promo)

        // The arguments are source, media source, campaign, install time and promo.
        dao.insert(Attribution(AttributionSource.APPSFLYER, "facebook", "summer", DateTime(1_765_000_100_000L), "FRIEND50"))
        assertEquals("FRIEND50", dao.findBySource(AttributionSource.APPSFLYER)!!.promo)
        // The migrated row plus the new one.
        assertEquals(2, dao.getAll().size)
        database.close()
    }
}
