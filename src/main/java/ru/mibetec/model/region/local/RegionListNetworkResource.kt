/*
 * Supplies the region list. Regions are fetched from RegionApi and stored in the Room table
 * through RegionDao. Reads return the stored rows, or a list parsed from a bundled raw JSON
 * resource when the table is empty. Each update replaces the whole table, and the base resource is
 * given a one-hour refresh period.
 */
package ru.mibetec.model.region.local

import android.annotation.SuppressLint
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.joda.time.Period
import app.clock.Clock
import app.resources.RawResourceReader2
import region.RegionApi
import region.RegionDto
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.region.RegionResourceIds

class RegionListNetworkResource(
    private val api: RegionApi,
    database: DatabaseAccess,
    private val resources: RawResourceReader2,
    clock: Clock,
) : WelmeNexResource(clock, database, "single") {

    private val database: DatabaseAccess = database
    private val regionDao = database.createDao(RegionDao::class.java)

    private val refreshPeriod: Period = Period.hours(1)

    /**
     * Parsed only once, on first use, which happens only when the table is empty. Each DTO goes
     * through Region(dto), whose non-null assertions throw if the bundled JSON lacks an id, name,
     * coordinates or offset.
     */
    private val cachedRegions: List<Region> by lazy {
        val json = resources.read(RegionResourceIds.REGIONS)
        val typeToken = object : TypeToken<List<RegionDto>>() {}.type
        GsonBuilder()
            .create()
            .fromJson<List<RegionDto>>(json, typeToken)
            .map { Region(it) }
    }

    override fun createUpdateRequest(): Single<List<RegionDto>> {
        return api.queryRegions().map { it.regions }
    }

    override fun getUpdatePeriod(): Period {
        return refreshPeriod
    }

    override fun createData(): List<Region> {
        val regionsFromDb = regionDao.all

        return if (regionsFromDb.isEmpty()) cachedRegions else regionsFromDb
    }

    override fun onDataUpdated(data: Any?) {
        saveData(data as List<RegionDto>)
    }

    @SuppressLint("CheckResult")
    protected fun saveData(response: List<RegionDto>) {
        // The delete and the insert run in one transaction, so a failed insert rolls back.
        // Otherwise the table would be left empty and createData would fall back to the bundled
        // list.
        database.runInTransaction {
            regionDao.deleteAll()
            regionDao.insertAll(response.map { Region(it) })
        }
    }
}
