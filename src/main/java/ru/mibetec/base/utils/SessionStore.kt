package ru.mibetec.base.utils

import io.reactivex.Completable

/**
 * A store of data that belongs to the current session and is wiped when the session ends.
 */
interface SessionStore {

    /**
     * The store's name, for logs and the test tools.
     */
    fun getTag(): String

    /**
     * Wipes the stored data.
     */
    fun clear(): Completable

    val name: String
        get() = getTag()

    fun reset(): Completable = clear()
}
