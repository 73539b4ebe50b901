/*
 * Contract supplying two Cicerone Screens, one from getRouter and one from getFlowRouter.
 */
package com.zenberel.delivery.ui.taxi.orders;

import com.github.terrakok.cicerone.Screen;

public interface TaxiOrdersRouterProvider {
    Screen getRouter();

    Screen getFlowRouter();
}
