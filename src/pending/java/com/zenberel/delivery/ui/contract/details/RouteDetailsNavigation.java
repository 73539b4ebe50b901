package com.zenberel.delivery.ui.contract.details;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails;

/**
 * Every method returns an AddressSelectionInteractor. The presenter receives this as
 * commandFactory, next to a separate Router.
 */
public interface RouteDetailsNavigation {

    AddressSelectionInteractor openMap();

    AddressSelectionInteractor openContact(String key, String phone, String title);

    AddressSelectionInteractor openSupport();

    AddressSelectionInteractor openTariffDetails(FullTariffDetails details);

    AddressSelectionInteractor openOnboarding(Onboarding onboarding);
}
