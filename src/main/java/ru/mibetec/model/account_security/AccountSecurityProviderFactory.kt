/*
 * Builds an AccountSecurityProvider from a VerificationApi client created under the name
 * "SecuritySelfieApi" and an AccountSecuritySessionDao taken from the given database. The courier,
 * device-id and clock dependencies are passed through unchanged, and each call constructs a new
 * provider.
 */
package ru.mibetec.model.account_security

import app.clock.Clock
import app.model.response.ApiBuilder
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.model.account_security.local.AccountSecuritySessionDao
import ru.mibetec.model.courier.CourierProvider
import app.verification.VerificationApi

class AccountSecurityProviderFactory {

    fun createProvider(
        apiBuilder: ApiBuilder,
        staticDatabase: LocalDatabase,
        courierProvider: CourierProvider,
        deviceIdProvider: DeviceIdProvider2,
        clock: Clock
    ): AccountSecurityProvider {
        return AccountSecurityProvider(
            apiBuilder.createNamedApi(VerificationApi::class, "SecuritySelfieApi"),
            staticDatabase.createDao(AccountSecuritySessionDao::class.java),
            courierProvider,
            deviceIdProvider,
            clock
        )
    }
}
