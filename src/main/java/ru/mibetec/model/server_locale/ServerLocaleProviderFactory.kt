/*
 * Builds a ServerLocaleProvider with one ServerLocaleApi instance, shared by the provider's
 * change-locale call and the locale list resource. That resource also gets the database, raw
 * resource reader and clock.
 */
package ru.mibetec.model.server_locale

import app.abtesting.AbTestingProvider2
import app.clock.Clock
import app.model.response.ApiBuilder
import app.resources.RawResourceReader2
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.network.ApiType
import locale.ServerLocaleApi
import ru.mibetec.model.server_locale.local.ServerLocalesListNetworkResource

class ServerLocaleProviderFactory {

    fun create(
        countryProvider: CountryStore,
        abTestingProvider: AbTestingProvider2,
        apiBuilder: ApiBuilder,
        database: LocalDatabase,
        rawResourceReader: RawResourceReader2,
        clock: Clock,
    ): ServerLocaleProvider {
        // Created with ApiType.NEW_2_x and the tag ServerLocaleApi; both consumers below receive
        // this same object.
        val api = apiBuilder.createApi(ServerLocaleApi::class.java, ApiType.NEW_2_x, tag = "ServerLocaleApi")

        return ServerLocaleProvider(
            countryProvider,
            abTestingProvider,
            api,
            ServerLocalesListNetworkResource(api, database, rawResourceReader, clock),
        )
    }
}
