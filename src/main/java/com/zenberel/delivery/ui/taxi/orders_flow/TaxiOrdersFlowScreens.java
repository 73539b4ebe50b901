/*
 * Maps an OrderPage to the Cicerone Screen that shows it in the taxi orders flow.
 */
package com.zenberel.delivery.ui.taxi.orders_flow;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.ui.taking.home.OrderPage;

public interface TaxiOrdersFlowScreens {
    Screen getOrderPageScreen(OrderPage page);
}
