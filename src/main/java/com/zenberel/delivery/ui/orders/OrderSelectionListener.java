package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.local.Order;

/**
 * Receives the selected order.
 */
public interface OrderSelectionListener {
    /**
     * Implementations receive the Order object itself, not an id.
     */
    void onOrderSelected(Order order);
}
