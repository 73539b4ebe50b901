/*
 * Fetches single orders by id from the server's orders method and keeps them in a local map keyed
 * by id. update(String) records the wanted id and then starts an update. performUpdate sends that
 * id with the location and parses the returned orders. It stores each order in the map and, when a
 * user is logged in, also inserts it into that user's cached list for the order's type.
 */
package com.zenberel.delivery.model;

import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.server.ServerResponse;

import ru.mibetec.base.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import ru.mibetec.base.model.network.Consts;

public class UnattachedOrders extends OrdersList {
	private static String TAG = UnattachedOrders.class.getSimpleName();

	private String orderId;
	/**
	 * Keyed by order id; a later fetch of the same id replaces the stored order.
	 */
	private HashMap<String, Order> orders = new HashMap<String, Order>();

	public UnattachedOrders(User user) {
		super(user);
	}

	@Override
	public Order.Type getOrderType() {
		return null;
	}

	@Override
	protected int getPageSize() {
		return 0;
	}

	@Override
	protected Consts.Methods getMethod() {
		return Consts.Methods.ORDERS;
	}

	@Override
	protected long getTimeBetweenUpdates() {
		return 0;
	}

	@Override
	public synchronized Order getNewestOrder(String id) {
		return getOrder(id);
	}

	@Override
	public Order getOrder(String id) {
		return orders.get(id);
	}

	@Override
	protected Consts.Errors performUpdate() {
		ServerRequest request = new ServerRequest(getMethod());
		// Sends whatever orderId update(String) last stored; it is null if that method was never
		// called.
		request.addParam("order_id", orderId);
		addLocationToRequest(request);
		
		ServerResponse response = ServerApi.execute(request);
		
		// Returns null on success and the server's error on failure. If any parsing or caching
		// step throws, it returns UNKNOWN_ERROR, and orders already put in the map stay there.
		if (response.isSuccess()) {
			try {
				ArrayList<Order> parsedOrders = new ArrayList<Order>();
				JSONArray ordersJson = response.getJson().getJSONArray("orders");
				for (int i = 0; i < ordersJson.length(); i++) {
					parsedOrders.add(new Order(getOrderType(), ordersJson.getJSONObject(i)));
				}

				// Only logged; every returned order is still stored and cached.
				if (parsedOrders.size() > 1) {
					Logger.debug("DeliveryApp", "More than one order for one order request");
				}
				
				if (parsedOrders.size() > 0) {
					for (Order parsedOrder : parsedOrders) {
						// Insert
						orders.put(parsedOrder.getId(), parsedOrder);
						
						Order.Type orderType = parsedOrder.getType();
						parsedOrder.setType(orderType);
						Logger.debug(TAG, "single order type " + orderType.toString());
						
						// Insert order in cache
						User user = AuthorizationManager.getInstance().getCurrentUser();
						// With no logged-in user the order stays in the map but is not cached.
						if (user == null) {
							continue;
						}
						
						OrdersCache cache = user.getCache();
						// Used only for the log line below; insertOrderWithHistory runs whether or
						// not the order was already in its cached list.
						boolean isInList = cache.getOrders(orderType).getOrder(parsedOrder.getId()) != null;
						
						Logger.debug(TAG, "order in same list: " + String.valueOf(isInList));
						
						cache.getOrders(orderType).insertOrderWithHistory(parsedOrder);
					}
				}
			} catch (Exception e) {
				Logger.error("Cannot update orders list", e);
				Logger.serverError("SERVER: Cannot parse " + UnattachedOrders.class.getSimpleName(), e);
				return Consts.Errors.UNKNOWN_ERROR;
			}

			return null;
		} else
			return response.getError();
	}

	/**
	 * Stores the id before calling the inherited update, so performUpdate sends the new value.
	 */
	public void update(String orderId) {
		Logger.debug(TAG, "update order with id: " + orderId);
		this.orderId = orderId;
		update();
	}
}
