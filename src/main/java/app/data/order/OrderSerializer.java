/*
 * Turns an Order into bytes and back through Serializer. Null passes through both ways, and bytes
 * holding another type fail at the Order cast.
 */
package app.data.order;

import com.zenberel.utils.Serializer;
import ru.mibetec.model.order.local.Order;

public final class OrderSerializer {
  public byte[] serialize(Order order) {
    if (order == null) {
      return null;
    } else {
      return Serializer.serialize(order);
    }
  }

  public Order deserialize(byte[] serializedOrder) {
    if (serializedOrder == null) {
      return null;
    } else {
      return (Order) Serializer.deserialize(serializedOrder);
    }
  }
}
