/*
 * Implements RouteHomeSubcomponentBuilder by wrapping each given RouteHomePage in a new
 * RouteHomeScreen, with no state kept between calls.
 */
package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.contract.flow.RouteHomeSubcomponentBuilder;
import com.zenberel.delivery.ui.contract.home.RouteHomePage;
import com.zenberel.delivery.ui.contract.home.RouteHomeScreen;

public final class ContractHomePageFactory implements RouteHomeSubcomponentBuilder {
    @Override
    public RouteHomeScreen createHomeComponent(RouteHomePage page) {
        return new RouteHomeScreen(page);
    }
}
