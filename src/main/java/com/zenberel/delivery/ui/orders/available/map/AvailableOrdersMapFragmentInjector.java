/*
 * Setters that fill three fields of an AvailableOrdersMapFragment from outside it: the strings,
 * the order-actions delegate and the currency formatting utilities. Each setter assigns its
 * argument straight to the target's field with no checks, so a null argument is stored as it is.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.ui.orders.OrderActionsDelegate;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;

public abstract class AvailableOrdersMapFragmentInjector {
	public static void injectStringResources(AvailableOrdersMapFragment target, Strings strings) {
		target.strings = strings;
	}

	public static void injectOrderExecutionManager(
			AvailableOrdersMapFragment target,
			OrderActionsDelegate orderExecutionManager) {
		target.orderExecutionManager = orderExecutionManager;
	}

	public static void injectCurrencyFormatUtils(
			AvailableOrdersMapFragment target,
			CurrencyFormatUtils currencyFormatUtils) {
		target.currencyFormatUtils = currencyFormatUtils;
	}
}
