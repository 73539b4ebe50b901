/*
 * Supplies the region list to its base resource class. Reads come from the region table, or from a
 * list bundled in a raw JSON resource while the table is empty. Each network response from
 * fetchRegions replaces the table contents in saveData. The resource uses a fixed cache key and a
 * one-hour refresh period.
 */
package com.zenberel.delivery.model.region.local

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenberel.delivery.model.network.regions.RegionDto
import com.zenberel.delivery.model.network.regions.RegionsApi
import core.base.common.data.database.AppDatabase2
import core.base.common.resources.ResourceProvider
import `in`.wefast.R
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.base.WelmeNexResource

class RegionListNetworkResource(private val api: RegionsApi,
                                private val database: AppDatabase2,
                                private val resources: ResourceProvider) :
    WelmeNexResource<List<Region>, List<RegionDto>>(database) {

    private val regionDao: RegionDao = database.dao(RegionDao::class.java)

    // Regions bundled with the app, used while the database holds none
    private val cachedRegions by lazy {
        // Parsed at most once, on the first read that finds the table empty, and then kept in
        // memory.
        val resource = resources.getRawString(R.raw.regions)

        val token = object : TypeToken<List<RegionDto>>() {}.type
        val gson = GsonBuilder().create()
        gson.fromJson<List<RegionDto>>(resource, token).map { Region(it) }
    }

    /**
     * A constant key, so the whole list is kept as one cache entry.
     */
    override fun getCacheKey(): String? = "single"

    override fun getRefreshPeriod(): Period = Period.hours(1)

    override fun getFromDatabase(): List<Region> {
        val items = regionDao.getAll()
        // The bundled fallback is returned but never written to the table.
        return if (items.isNotEmpty()) items else cachedRegions
    }

    override fun saveData(response: List<RegionDto>) {
        // Delete and insert run in one transaction, so a failed insert also rolls back the delete
        // and the old rows stay.
        database.runInTransaction {
            regionDao.deleteAll()
            regionDao.insertAll(response.map { Region(it) })
        }
    }

    override fun fetchRegions(): Single<List<RegionDto>> {
        return api
            .queryRegions()
            .map { it.regions }
    }
}
