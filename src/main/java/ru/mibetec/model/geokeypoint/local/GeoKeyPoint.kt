/*
 * Holds one serializable key point; keyPointId wraps id in a typed identifier on each read.
 */
package ru.mibetec.model.geokeypoint.local

import java.io.Serializable
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.model.shared.GeoKeyPointId

data class GeoKeyPoint(
    val id: Long,
    val name: String,
    val point: GeoPoint,
    val rid: Int
) : Serializable {
    val keyPointId: GeoKeyPointId
        get() = GeoKeyPointId(id)
}
