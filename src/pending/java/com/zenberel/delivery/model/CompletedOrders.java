package com.zenberel.delivery.model;

import ru.mibetec.base.model.network.Consts;

public class CompletedOrders extends OrdersList {

	private static final long serialVersionUID = 1L;
	/**
	 * 1000 ms * 60 * 3 = 180000 ms between automatic refreshes.
	 */
	private static final long THREE_MINUTES = 1000 * 60 * 3;
	
	public CompletedOrders(User user) {
		super(user);
	}

	@Override
	protected long getTimeBetweenUpdates() {
		return THREE_MINUTES;
	}

	@Override
	protected Consts.Methods getMethod() {
		return Consts.Methods.GET_COMPLETED_ORDERS;
	}

	@Override
	public Order.Type getOrderType() {
		return Order.Type.COMPLETED;
	}

	@Override
	protected int getPageSize() {
		// Ten completed orders are requested per page.
		return 10;
	}
	/**
	 * Overrides without adding anything, so the result is whatever OrdersList decides.
	 */
	@Override
	public boolean canLoadMore() {
		return super.canLoadMore();
	}
}
