package com.zenberel.delivery.ui.contract.details;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails;

/**
 * Every method returns a Screen. The presenter receives this as
 * commandFactory, next to a separate Router.
 */
public interface RouteDetailsNavigation {

    Screen openManualAssign();

    Screen openWebPage(String url, String title, String errorMessage);

    Screen openAddContractPoint();

    Screen openTariffDetails(FullTariffDetails details);

    Screen openOnboarding(Onboarding onboarding);
}
