package com.zenberel.delivery.model;

public enum OrderAbandonMethod {
	DISPATCHER_REQUEST,
	AUTO,
	AUTO_FEE_FREE;
	
	/**
	 * Matches names ignoring case, so "auto_fee_free" gives AUTO_FEE_FREE. A null or unknown value
	 * gives null.
	 */
	public static OrderAbandonMethod fromString(String value) {
		if (value == null) {
			return null;
		}
		for (OrderAbandonMethod type: OrderAbandonMethod.values()) {
			if (type.toString().toLowerCase().equalsIgnoreCase(value)) {
				return type;
			}
		}
		return null;
	}
}
