/*
 * Builds the region provider from its collaborators. The bind methods return that same provider
 * object, narrowed to AppSettings or ConfigRepository, so callers of either type reach the one
 * instance passed in.
 */
package ru.mibetec.model.region

import app.clock.Clock
import app.context.ConfigRepository
import app.model.response.ApiBuilder
import app.resources.RawResourceReader2
import region.RegionApi
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import settings.AppSettings

class RegionModule {

    fun provideRegionProvider(
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigRepository,
        apiBuilder: ApiBuilder,
        database: LocalDatabase,
        rawResourceReader: RawResourceReader2,
        clock: Clock,
    ): RegionProvider2 {
        val regionApi = apiBuilder.create(RegionApi::class.java, ApiType.NEW_2_x, tag = "RegionApi")
        // The RegionProvider constructor blocks until region data is available and registers
        // itself for requireInstance. Calling this method again replaces that registered instance.
        return RegionProvider(
            appConfigProvider = appConfigProvider,
            courierProvider = courierProvider,
            api = regionApi,
            database = database,
            resources = rawResourceReader,
            clock = clock,
        )
    }

    /**
     * No wrapping happens; this compiles because RegionProvider2 is an AppSettings.
     */
    fun bindRegionLookup(regionProvider: RegionProvider2): AppSettings = regionProvider

    /**
     * Returns the same reference, typed as ConfigRepository.
     */
    fun bindRegionContract(contract: RegionProvider2): ConfigRepository = contract
}
