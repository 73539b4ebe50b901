/*
 * Wraps the given OrderPage in a new TaxiOrdersScreen on each call; the class holds no state of
 * its own.
 */
package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.taking.home.OrderPage;
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersScreen;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreens;

public final class TaxiOrdersPageFactory implements TaxiOrdersFlowScreens {

    @Override
    public TaxiOrdersScreen getOrderPageScreen(final OrderPage orderPage) {
        return new TaxiOrdersScreen(orderPage);
    }

}
