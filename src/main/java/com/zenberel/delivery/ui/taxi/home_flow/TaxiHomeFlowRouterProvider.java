/*
 * Contract for obtaining the Cicerone Screen used by the taxi home flow.
 */
package com.zenberel.delivery.ui.taxi.home_flow;

import com.github.terrakok.cicerone.Screen;

public interface TaxiHomeFlowRouterProvider {
    Screen getRouter();
}
