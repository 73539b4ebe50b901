package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.local.Order;

/**
 * Told by OrderActionsDelegate once an order the courier took has become active.
 */
public interface OrderStartCallback {
    void onOrderAccepted(Order order);
}
