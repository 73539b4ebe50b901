/*
 * Supplies the geo key point pieces: the remote API from an ApiBuilder, the DAO from the cache
 * database, and the provider from a resource factory and region provider. The provider is
 * constructed anew on each call, so each caller gets its own per-region resource map.
 */
package ru.mibetec.model.geokeypoint

import app.model.response.ApiBuilder
import geokeypointremote.GeoKeyPointApi
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.geokeypoint.local.GeoKeyPointDao
import ru.mibetec.model.geokeypoint.local.GeoKeyPointResource
import ru.mibetec.model.region.RegionProvider2

class GeoKeyPointModule {

    fun provideGeoKeyPointApi(builder: ApiBuilder): GeoKeyPointApi {
        return builder.create(GeoKeyPointApi::class, "GeoKeyPointApi")
    }

    fun provideGeoKeyPointDao(database: CacheDatabase): GeoKeyPointDao {
        return database.createDao(GeoKeyPointDao::class.java)
    }

    fun provideGeoKeyPointProvider(
        geoKeyPointResourceFactory: GeoKeyPointResource.GeoKeyPointResourceFactory,
        regionProviderContract: RegionProvider2
    ): GeoKeyPointProvider {
        return GeoKeyPointProvider(geoKeyPointResourceFactory, regionProviderContract)
    }
}
