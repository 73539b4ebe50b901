/*
 * Configures an OrdersList to fetch active orders with GET_ACTIVE_ORDERS, typed as ACTIVE,
 * refreshing every 180,000 ms (three minutes).
 */
package com.zenberel.delivery.model;

import ru.mibetec.base.model.network.Consts;

public class ActiveOrders extends OrdersList {
    private static final long serialVersionUID = 1L;

    private static final long THREE_MINUTES = 3 * 60 * 1000;

    public ActiveOrders(User user) {
        super(user);
    }


    @Override
    protected Consts.Methods getMethod() {
        return Consts.Methods.GET_ACTIVE_ORDERS;
    }

    @Override
    public Order.Type getOrderType() {
        return Order.Type.ACTIVE;
    }

    @Override
    protected long getTimeBetweenUpdates() {
        return THREE_MINUTES;
    }

    @Override
    protected int getPageSize() {
        // A page size of 1000 requests up to 1000 active orders per page.
        return 1000;
    }
}
