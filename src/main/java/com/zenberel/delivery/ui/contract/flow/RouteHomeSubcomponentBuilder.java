package com.zenberel.delivery.ui.contract.flow;

import a5.AddressSelectionInteractor;

import com.zenberel.delivery.ui.contract.home.RouteHomePage;

/**
 * Passed to RouteFlowPresenterFactory.createPresenter along with the RouteFlowFragment.
 */
public interface RouteHomeSubcomponentBuilder {
    AddressSelectionInteractor createHomeComponent(RouteHomePage routeHomePage);
}
