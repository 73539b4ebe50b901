/*
 * Maps Order.Type to its enum name and back. The lookup ignores case, e.g. "abc" matches ABC, and
 * an unknown or null name, like a null type, yields null.
 */
package app.data.order;

import kotlin.text.StringsKt;

import ru.mibetec.model.order.local.Order;

public final class OrderTypeConverter {
  public String typeToString(Order.Type type) {
    return type != null ? type.name() : null;
  }

  public Order.Type stringToType(String name) {
    for (Order.Type type : Order.Type.values()) {
      if (StringsKt.equals(type.name(), name, true)) {
        return type;
      }
    }
    return null;
  }
}
