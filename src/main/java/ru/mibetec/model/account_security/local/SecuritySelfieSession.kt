/*
 * Pairs session input data with the resource that loads its verification state.
 */
package ru.mibetec.model.account_security.local

data class SecuritySelfieSession(
    val data: AccountSecuritySessionData,
    val stateResource: SecuritySelfieStateNetworkResource
)
