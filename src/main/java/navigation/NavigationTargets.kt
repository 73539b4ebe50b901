package navigation

import com.zenberel.delivery.maps.DirectionPoint
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point

/**
 * The navigation apps' destinations of an order or of one of its points.
 */
object NavigationTargets {

    @JvmStatic
    fun forPoint(point: Point): DirectionPoint = DirectionPointMapper.toDirectionPoint(point)

    /**
     * Every point of the order, in the order's sequence.
     */
    @JvmStatic
    fun forOrder(order: Order): List<DirectionPoint> = order.points.map(::forPoint)
}
