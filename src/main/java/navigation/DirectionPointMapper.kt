package navigation

import com.zenberel.delivery.maps.DirectionPoint
import ru.mibetec.model.order.local.Point

/**
 * Turns an order point into the navigation apps' destination.
 */
object DirectionPointMapper {

    fun toDirectionPoint(point: Point): DirectionPoint =
        DirectionPoint(point.address, point.lat, point.lon, point.id, point.person, point.phone?.raw)
}
