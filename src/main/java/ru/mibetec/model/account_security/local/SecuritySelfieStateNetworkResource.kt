/*
 * Loads the security selfie verification status for the session's phone number and device id, and
 * maps it to a SecuritySelfieState. As an InMemoryNetworkResource subclass, it supplies the remote
 * load and a five-minute updatePeriod to its base class.
 */
package ru.mibetec.model.account_security.local

import app.clock.Clock
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import app.verification.QueryStatusRequest
import app.verification.VerificationApi

class SecuritySelfieStateNetworkResource(
    private val api: VerificationApi,
    private val data: AccountSecuritySessionData,
    private val deviceId: String,
    clock: Clock
) : InMemoryNetworkResource(clock) {

    /**
     * Built once per resource; updatePeriod returns this same value on every read.
     */
    private val period = Period.minutes(5)

    override fun loadRemote(): Single<SecuritySelfieState> {
        return api.querySecuritySelfieVerificationStatus(QueryStatusRequest(data.phoneNumber, deviceId))
            .map { response ->
                val verificationStatus = response.verificationStatus!!
                // Matches the server string to an enum constant ignoring case, so "passed" yields
                // PASSED. A string matching no constant makes first throw, and a null status
                // throws at the !! above; either error fails the Single.
                val status = SecuritySelfieState.Status.values().first { it.name.equals(verificationStatus, ignoreCase = true) }
                SecuritySelfieState(status, response.attemptsCount)
            }
    }

    override val updatePeriod: Period get() {
        return period
    }

}
