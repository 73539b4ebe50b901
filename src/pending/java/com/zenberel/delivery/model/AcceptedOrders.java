/*
 * Configures an OrdersList to fetch accepted orders with GET_ACCEPTED_ORDERS, ten per page,
 * refreshing every three minutes.
 */
package com.zenberel.delivery.model;

import ru.mibetec.base.model.network.Consts;

public class AcceptedOrders extends OrdersList {
    private static final long serialVersionUID = 1L;

    /**
     * 3 min × 60 s × 1000 ms = 180,000 ms.
     */
    private static final long THREE_MINUTES = 3 * 60 * 1000;

    public AcceptedOrders(User user) {
        super(user);
    }


    @Override
    protected Consts.Methods getMethod() {
        return Consts.Methods.GET_ACCEPTED_ORDERS;
    }

    @Override
    public Order.Type getOrderType() {
        return Order.Type.AVAILABLE;
    }

    @Override
    protected long getTimeBetweenUpdates() {
        return THREE_MINUTES;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Delegates to OrdersList without changing the result.
     */
    @Override
    public boolean canLoadMore() {
        return super.canLoadMore();
    }

}
