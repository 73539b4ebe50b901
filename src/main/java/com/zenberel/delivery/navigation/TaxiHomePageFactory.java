/*
 * Returns a fresh TaxiHomeFragmentFactory on every getRouter call and keeps no state between
 * calls.
 */
package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragmentFactory;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowRouterProvider;

public final class TaxiHomePageFactory implements TaxiHomeFlowRouterProvider {

    @Override
    public TaxiHomeFragmentFactory getRouter() {
        return new TaxiHomeFragmentFactory();
    }
}
