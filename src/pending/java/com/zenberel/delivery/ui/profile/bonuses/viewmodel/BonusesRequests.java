package com.zenberel.delivery.ui.profile.bonuses.viewmodel;

import routing.AddressSelectionInteractor;

/**
 * Both methods take a filter string and return an AddressSelectionInteractor.
 */
public interface BonusesRequests {

    AddressSelectionInteractor requestBonuses(String filter);

    AddressSelectionInteractor requestFinishedBonuses(String filter);
}
