package com.zenberel.delivery.ui.orders.completed;

import navigation.AddressSelectionInteractor;

import contract.ContractId;

/**
 * Two ways to get a presenter: one keyed by ContractId, one by a tag string.
 */
public interface CompletedOrdersPresenterFactory2 {
	AddressSelectionInteractor createPresenterForOrder(ContractId order);

	AddressSelectionInteractor createPresenterForTag(String tag);
}
