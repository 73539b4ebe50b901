/*
 * Contract for a mutable, nullable session token that clear wipes.
 */
package ru.mibetec.base.model.session

interface Session {

    var token: String?

    fun clear()
}
