/*
 * Fetches the orders a courier can take, adding filter parameters and a `request_reason` to the
 * request. Manual refreshes that come within the remote-config minimum interval after the last
 * real request are not sent. Instead they wait as long as that request took and return its result
 * again.
 */
package com.zenberel.delivery.model;

import com.zenberel.delivery.model.order.OrdersUpdateContext;
import com.zenberel.delivery.model.server.ServerRequest;

import ru.mibetec.base.logging.Logger;
import common.core.remote.config.AbandonConfig;

import java.util.Date;

import ru.mibetec.base.model.network.Consts;

/*
 * Список доступных заказов
 */
public class AvailableOrders extends OrdersList {
	private static final long serialVersionUID = 1L;

	/**
	 * Interval between updates, in milliseconds (20 s), returned by `getTimeBetweenUpdates`.
	 */
	private static final long TIME_BETWEEN_UPDATES = 20000;

	/**
	 * Start and end of the last real request, in epoch milliseconds. They are `transient`, so they
	 * are not serialized and begin at zero after deserialization.
	 */
	private transient long lastRealUpdateAttemptStartDate;
	private transient long lastRealUpdateAttemptEndDate;

	public AvailableOrders(User user) {
		super(user);
	}

	@Override
	protected Consts.Methods getMethod() {
		return Consts.Methods.GET_AVAILABLE_ORDERS;
	}

	@Override
	public Order.Type getOrderType() {
		return Order.Type.AVAILABLE;
	}

	@Override
	protected ServerRequest getRequest() {
		ServerRequest request = super.getRequest();
		addFilterParams(request);

		// With no update context set, the request is labelled `AUTO_BY_UI`.
		OrdersUpdateContext context = getOrdersUpdateContext();
		if (context == null)
			context = OrdersUpdateContext.AUTO_BY_UI;
		request.addParam("request_reason", context.getLabel());

		return request;
	}

	@Override
	protected Consts.Errors performUpdate() {
		// Only the two manual contexts can be throttled; any other context always reaches the
		// server.
		boolean isManualUpdate = getOrdersUpdateContext() == OrdersUpdateContext.MANUAL_BY_COURIER ||
				getOrdersUpdateContext() == OrdersUpdateContext.MANUAL_FROM_MAP;

		int minInterval = AbandonConfig.getInstance().getConfig().getMinInterval();
		long currentDate = new Date().getTime();

        /*
        Если нужно обновить, но не пора - то сэмулируем ответ от сервера
         */
		if (isManualUpdate && (currentDate - lastRealUpdateAttemptEndDate) < minInterval) {
			// For example, with a minimum interval of 5000 and a last real request that ran from
			// 1000 to 1800 and ended 2000 ms ago, this sleeps 800 ms and returns `lastUpdateError`
			// without contacting the server.
			long server_delay = lastRealUpdateAttemptEndDate - lastRealUpdateAttemptStartDate;
			Logger.debug("User tries to update available order too often, simulating response");
			try {
				Thread.sleep(server_delay);
			} catch (InterruptedException e) {
				Logger.warning("Waiting interrupted");
			}
			return lastUpdateError;
		}

		// Timestamps wrap the real request so the next throttled call can copy its duration.
		lastRealUpdateAttemptStartDate = new Date().getTime();
		Consts.Errors errors = super.performUpdate();
		lastRealUpdateAttemptEndDate = new Date().getTime();
		return errors;
	}

	@Override
	protected long getTimeBetweenUpdates() {
		return TIME_BETWEEN_UPDATES;
	}

	@Override
	protected int getPageSize() {
		// Requests up to 1000 orders per page.
		return 1000;
	}
}
