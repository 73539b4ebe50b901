/*
 * Wires an AppConfigProvider. Each of the two APIs is created from the builder under its own name
 * and wrapped in a network resource. Both resources share the same database, raw resource reader
 * and clock. Only the client resource also receives the country.
 */
package ru.mibetec.model.appconfig

import balancer.BalancerProvider
import clientconfig.AppClientConfigApi
import app.model.response.ApiBuilder
import app.resources.RawResourceReader2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.model.appconfig.client.local.AppClientConfigNetworkResource
import ru.mibetec.model.appconfig.server.local.AppServerConfigNetworkResource
import app.config.ConfigService
import app.clock.Clock

class AppConfigProviderFactory {

    fun create(
        balancerProviderContract: BalancerProvider,
        builder: ApiBuilder,
        clock: Clock,
        country: Country,
        database: LocalDatabase,
        rawResourceReader: RawResourceReader2,
    ): AppConfigRepository {
        val api = builder.api(AppClientConfigApi::class, "AppClientConfigApi")
        val clientConfigResource = AppClientConfigNetworkResource(api, database, rawResourceReader, clock, country)

        val configApi = builder.api(ConfigService::class, "AppServerConfigApi")
        val serverConfigResource = AppServerConfigNetworkResource(configApi, database, rawResourceReader, clock)

        // Argument order matters: the client resource goes first and the server resource second,
        // matching the provider's constructor parameters.
        return AppConfigProvider(clientConfigResource, serverConfigResource, balancerProviderContract)
    }
}
