package mapobjects

import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * A marker of a selected item's path: the item itself, or one of its further addresses.
 */
sealed class MapMarker {
    class Address(val lat: Double, val lon: Double) : MapMarker()

    class OrderItem(val item: OrderListItem) : MapMarker()
}
