/*
 * Room database holding Attribution rows keyed by attributionSource, exposed to the provider
 * through a DatabaseAccess wrapper. Its one migration, from version 1 to 2, rebuilds the table to
 * add the nullable promo column.
 */
package ru.mibetec.model.attribution.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.mibetec.base.model.database.RoomDatabaseWrapper
import ru.mibetec.base.model.database.migration
import ru.mibetec.base.model.database.recreateTable

abstract class AttributionDatabase : RoomDatabase() {

    /**
     * Built once per database instance; the factory passes it to the provider as its
     * DatabaseAccess.
     */
    val wrapper = DatabaseWrapper()

    inner class DatabaseWrapper : RoomDatabaseWrapper(this@AttributionDatabase)

    abstract fun attributionDao(): AttributionDao

    companion object {
        private val migrations = listOf(
            migration(1, 2) {
                // Rebuilds the table with the new schema; the pair gives promo a null value for
                // rows carried over from version 1.
                recreateTable(
                    "Attribution",
                    "CREATE TABLE IF NOT EXISTS `Attribution` (`attributionSource` TEXT NOT NULL, `mediaSource` TEXT NOT NULL, `campaign` TEXT, `installTime` INTEGER NOT NULL, `promo` TEXT, PRIMARY KEY(`attributionSource`))",
                    "promo" to null
                )
            }
        )

        fun create(context: Context, databaseName: String): AttributionDatabase {
            return Room
                .databaseBuilder(context, AttributionDatabase::class.java, databaseName)
                .addMigrations(*migrations.toTypedArray())
                .allowMainThreadQueries()
                .build()
        }
    }
}
