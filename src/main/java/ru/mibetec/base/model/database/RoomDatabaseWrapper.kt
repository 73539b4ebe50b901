package ru.mibetec.base.model.database

import androidx.room.RoomDatabase
import app.callback.Callback

/**
 * Gives access to a Room database through [DatabaseAccess]: each DAO comes from the database's own
 * getter for that DAO type, and each block given to [runInTransaction] runs in one transaction.
 */
open class RoomDatabaseWrapper(private val database: RoomDatabase) : DatabaseAccess {

    override fun <T> createDao(daoClass: Class<T>): T {
        val getter = database.javaClass.methods.firstOrNull {
            it.parameterTypes.isEmpty() && it.returnType == daoClass
        } ?: throw IllegalArgumentException("${database.javaClass.name} has no ${daoClass.name}")
        return daoClass.cast(getter.invoke(database))
    }

    override fun runInTransaction(block: Callback) {
        database.runInTransaction { block.call() }
    }
}
