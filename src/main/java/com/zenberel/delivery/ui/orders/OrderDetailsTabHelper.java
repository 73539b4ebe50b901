/*
 * A static helper that sets a fragment's orderProvider field from outside the fragment.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.OrderDataSource;

public abstract class OrderDetailsTabHelper {
    public static void assignOrder(OrderDetailsTabFragment fragment, OrderDataSource orderProvider) {
        fragment.orderProvider = orderProvider;
    }
}
