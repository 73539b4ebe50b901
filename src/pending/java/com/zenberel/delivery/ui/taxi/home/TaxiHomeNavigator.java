package com.zenberel.delivery.ui.taxi.home;

import navigation.AddressSelectionInteractor;

/**
 * Every open method returns an AddressSelectionInteractor, whichever screen it opens.
 */
public interface TaxiHomeNavigator {
    AddressSelectionInteractor openOrder(long orderId);

    AddressSelectionInteractor openMap();

    AddressSelectionInteractor openUrl(String url);

    AddressSelectionInteractor openProfile();

    AddressSelectionInteractor openSupport();
}
