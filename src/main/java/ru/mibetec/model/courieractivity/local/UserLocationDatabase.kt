/*
 * Room database that exposes the DAO for stored user locations.
 */
package ru.mibetec.model.courieractivity.local

import androidx.room.RoomDatabase

abstract class UserLocationDatabase : RoomDatabase() {
    abstract fun getUserLocationDao(): UserLocationDao
}
