package com.zenberel.delivery.ui.orders.available.map;

/**
 * Single-method callback; each map event reaches the listener as one MapSelection argument.
 */
public interface AvailableOrdersMapCallback {
	void onMapEvent(MapSelection event);
}
