package com.zenberel.delivery.ui.contract.home;

import a5.AddressSelectionInteractor;

/**
 * Both getters return the same AddressSelectionInteractor type, so the compiler cannot catch the
 * home router and the orders router being confused.
 */
public interface RouteHomeDependencies {
    AddressSelectionInteractor getHomeRouter();

    AddressSelectionInteractor getOrdersRouter();
}
