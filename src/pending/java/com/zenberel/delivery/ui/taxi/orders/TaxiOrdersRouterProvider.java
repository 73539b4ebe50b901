package com.zenberel.delivery.ui.taxi.orders;

import navigation.AddressSelectionInteractor;

/**
 * Exposes two separate AddressSelectionInteractor getters; callers choose between getRouter() and
 * getFlowRouter().
 */
public interface TaxiOrdersRouterProvider {
    AddressSelectionInteractor getRouter();

    AddressSelectionInteractor getFlowRouter();
}
