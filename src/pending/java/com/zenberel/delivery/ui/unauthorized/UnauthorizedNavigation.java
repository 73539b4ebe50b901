package com.zenberel.delivery.ui.unauthorized;

import navigation.AddressSelectionInteractor;

/**
 * All four accessors return the same type, AddressSelectionInteractor.
 */
public interface UnauthorizedNavigation {

    AddressSelectionInteractor routerFor(boolean isFlowRouter);

    AddressSelectionInteractor flowRouter();

    AddressSelectionInteractor router();

    AddressSelectionInteractor navigator();
}
