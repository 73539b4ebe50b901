/*
 * Caches key points for one region on top of WelmeNexResource. Stored rows for the region are read
 * through the DAO, fresh data is requested from the API and narrowed to points within the region's
 * radius, and each update replaces that region's rows. A six-hour update period is reported
 * through getUpdatePeriod.
 */
package ru.mibetec.model.geokeypoint.local

import geokeypointremote.GeoKeyPointApi
import geokeypointremote.GeoKeyPointsResponse
import geokeypointremote.toGeoKeyPoint
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.region.isWithinRadius
import ru.mibetec.model.region.local.Region
import app.clock.Clock

class GeoKeyPointResource(
    private val region: Region,
    private val api: GeoKeyPointApi,
    private val dao: GeoKeyPointDao,
    clock: Clock,
    database: CacheDatabase,
) : WelmeNexResource(
    clock, database,
    "GeoKeyPointResource(RegionId=${region.id})"
) {

    override fun getUpdatePeriod(): Period = Period.hours(6)

    override fun createData(): List<GeoKeyPoint>? = dao.getByRid(region.id)

    override fun createUpdateRequest(): Single<List<GeoKeyPoint>> {
        return api.loadTimeslotGeoKeyPoints().map { toListOfPoints(it) }
    }

    override fun onDataUpdated(data: Any?) {
        val response = data as List<GeoKeyPoint>
        // Deleting before inserting means points the server no longer returns do not remain; the
        // delete is limited to this region's id.
        dao.deleteByRid(region.id)
        dao.insertAll(response)
    }

    // Keeps only the points that lie inside the region.
    private fun toListOfPoints(response: GeoKeyPointsResponse): List<GeoKeyPoint> =
        (response.points?.mapNotNull { it.toGeoKeyPoint(region.id) }?.filter {
            isInRegion(region, it.point)
        }) ?: ArrayList()

    private fun isInRegion(region: Region, point: GeoPoint): Boolean {
        return region.isWithinRadius(point.lat, point.lon)
    }

    override fun toString(): String {
        return "GeoKeyPointResource(RegionId=${region.id})"
    }

    interface GeoKeyPointResourceFactory {
        fun create(region: Region): GeoKeyPointResource
    }
}
