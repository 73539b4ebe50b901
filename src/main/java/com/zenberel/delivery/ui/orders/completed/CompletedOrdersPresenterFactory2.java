/*
 * Builds Cicerone navigation screens, either from a ContractId or from a string tag.
 */
package com.zenberel.delivery.ui.orders.completed;

import com.github.terrakok.cicerone.Screen;

import contracts.ContractId;

public interface CompletedOrdersPresenterFactory2 {
	Screen createPresenterForOrder(ContractId order);

	Screen createPresenterForTag(String tag);
}
