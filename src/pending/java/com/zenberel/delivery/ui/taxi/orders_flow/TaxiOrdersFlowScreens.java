package com.zenberel.delivery.ui.taxi.orders_flow;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.ui.taking.home.OrderPage;

/**
 * Maps an OrderPage to the AddressSelectionInteractor used as that page's screen.
 */
public interface TaxiOrdersFlowScreens {
    AddressSelectionInteractor getOrderPageScreen(OrderPage page);
}
