package com.zenberel.delivery.ui.taking.flow;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.ui.taking.home.OrderPage;

/**
 * All three builders return AddressSelectionInteractor, so callers can handle every screen the
 * same way.
 */
public interface TakingFlowRouter {
    AddressSelectionInteractor createHomeScreen();
    AddressSelectionInteractor createMapScreen();
    AddressSelectionInteractor createOrderPageScreen(OrderPage page, boolean isSecondScreen);
}
