package ru.mibetec.base.utils

/**
 * Tells whether a courier is signed in (CourierProvider answers it).
 */
interface AuthorizationStateProvider {

    fun isLoggedIn(): Boolean

    fun isLoggedOut(): Boolean
}
