/*
 * Contract for turning a RouteHomePage into a Cicerone Screen to navigate to.
 */
package com.zenberel.delivery.ui.contract.flow;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.ui.contract.home.RouteHomePage;

public interface RouteHomeSubcomponentBuilder {
    Screen createHomeComponent(RouteHomePage routeHomePage);
}
