/*
 * Serves geo key points for the default region through resources created lazily and kept per
 * region id. Each read, change stream and refresh looks up the default region at call time, so a
 * new default region switches to another cached resource. Missing data always comes out as an
 * empty list.
 */
package ru.mibetec.model.geokeypoint

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import ru.mibetec.model.geokeypoint.local.GeoKeyPoint
import ru.mibetec.model.geokeypoint.local.GeoKeyPointResource
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.region.local.Region

class GeoKeyPointProvider(
    private val geoKeyPointResourceFactory: GeoKeyPointResource.GeoKeyPointResourceFactory,
    private val regionProviderContract: RegionProvider2
) {
    // One resource per region id, created on first use.
    private var resources = HashMap<Int, GeoKeyPointResource>()

    /**
     * The default argument is evaluated on every call, and getOrPut calls the factory only the
     * first time a region id is seen.
     */
    private fun resourceFor(region: Region = regionProviderContract.getDefaultRegion()): GeoKeyPointResource {
        return resources.getOrPut(region.id) { geoKeyPointResourceFactory.create(region) }
    }

    fun getGeoKeyPoints(): List<GeoKeyPoint> {
        return resourceFor().currentData as List<GeoKeyPoint>? ?: emptyList()
    }

    fun observeGeoKeyPointsChanges(): Flowable<List<GeoKeyPoint>> {
        return resourceFor()
            .observe()
            .toFlowable(BackpressureStrategy.DROP)
            .map { it.data as List<GeoKeyPoint>? ?: emptyList() }
    }

    fun refresh() {
        resourceFor().updateIfNeeded()
    }
}
