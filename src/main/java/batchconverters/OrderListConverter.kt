package batchconverters

import com.zenberel.utils.Serializer
import ru.mibetec.model.order.local.Order

/**
 * Stores a batch's orders as one blob (Java serialization of the list). Null stays null.
 */
class OrderListConverter {

    fun fromOrders(orders: List<Order>?): ByteArray? = orders?.let { Serializer.serialize(ArrayList(it)) }

    fun toOrders(bytes: ByteArray?): List<Order>? = bytes?.let { Serializer.deserialize<ArrayList<Order>>(it) }
}
