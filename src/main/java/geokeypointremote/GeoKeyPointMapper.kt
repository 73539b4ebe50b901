package geokeypointremote

import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.model.geokeypoint.local.GeoKeyPoint

/**
 * A point without id, name or coordinates gives null (the resource drops it).
 */
fun GeoKeyPointsResponse.GeoKeyPointDto.toGeoKeyPoint(regionId: Int): GeoKeyPoint? {
    return GeoKeyPoint(
        id = id ?: return null,
        name = name ?: return null,
        point = GeoPoint(lat ?: return null, lon ?: return null),
        rid = regionId
    )
}
