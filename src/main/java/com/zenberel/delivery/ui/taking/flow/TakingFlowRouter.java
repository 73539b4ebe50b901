/*
 * Produces Cicerone Screen objects for the taking flow's home, map and order page destinations.
 */
package com.zenberel.delivery.ui.taking.flow;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.ui.taking.home.OrderPage;

public interface TakingFlowRouter {
    Screen createHomeScreen();
    Screen createMapScreen();
    Screen createOrderPageScreen(OrderPage page, boolean isSecondScreen);
}
