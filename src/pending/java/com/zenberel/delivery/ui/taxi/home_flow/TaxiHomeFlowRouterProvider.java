package com.zenberel.delivery.ui.taxi.home_flow;

import navigation.AddressSelectionInteractor;

/**
 * Exposes one AddressSelectionInteractor through getRouter(); the home flow factory receives it as
 * a dependency.
 */
public interface TaxiHomeFlowRouterProvider {
    AddressSelectionInteractor getRouter();
}
