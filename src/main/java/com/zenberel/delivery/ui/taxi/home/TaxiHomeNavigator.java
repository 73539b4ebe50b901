/*
 * Builds Cicerone Screen destinations for the navigation targets of the taxi home screen.
 */
package com.zenberel.delivery.ui.taxi.home;

import com.github.terrakok.cicerone.Screen;

public interface TaxiHomeNavigator {
    Screen openOrder(long orderId);

    Screen openMap();

    Screen openUrl(String url);

    Screen openProfile();

    Screen openSupport();
}
