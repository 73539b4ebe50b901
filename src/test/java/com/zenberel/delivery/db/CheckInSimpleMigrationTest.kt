/*
 * Runs the database's 30-to-31 step by hand on an empty in-memory database, then inserts rows to
 * show what the new CheckInSimple table accepts. Two points of one order are both kept, while a
 * second check-in for the same order and point is refused even though its time differs.
 */
package com.zenberel.delivery.db

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Offline check-ins are kept in CheckInSimple, which the courier database creates in its step 30 to 31.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInSimpleMigrationTest {

    @Test
    fun migrationKeepsOneCheckInPerPointOfAnOrder() {
        // With name(null) the helper opens an in-memory database, so nothing is left on disk
        // between runs. The version-30 callback does nothing on create or upgrade, so the
        // migration starts from an empty schema.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(30) {
                    override fun onCreate(db: SupportSQLiteDatabase) = Unit
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build(),
        )
        // Opening the writable database runs the no-op onCreate at version 30. CheckInSimple
        // exists only once the migration on the next line has run.
        val db = helper.writableDatabase
        CallbackMigration(30, 31, Migrations.Migration30To31).migrate(db)

        val insert = "INSERT INTO CheckInSimple (orderId, pointId, checkInDateTime) VALUES (?, ?, ?)"
        db.execSQL(insert, arrayOf("order-1", "point-1", "2026-12-15T10:00:00"))
        db.execSQL(insert, arrayOf("order-1", "point-2", "2026-12-15T10:30:00"))
        // Only the check-in time differs from the first insert, so the constraint is on the order
        // and point rather than on the whole row.
        assertThrows(SQLiteConstraintException::class.java) {
            db.execSQL(insert, arrayOf("order-1", "point-1", "2026-12-15T11:00:00"))
        }
        // The count of 2 shows that the refused insert left no row behind.
        db.query("SELECT COUNT(*) FROM CheckInSimple").use { cursor ->
            cursor.moveToFirst()
            assertEquals(2, cursor.getInt(0))
        }
        helper.close()
    }
}
