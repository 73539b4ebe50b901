package com.zenberel.delivery.ui.main.store;

import com.zenberel.delivery.model.migration.local.MigrationPopup;
import com.zenberel.delivery.model.onboarding.local.Onboarding;

import interactor.AddressSelectionInteractor;

/**
 * All nine actions return an AddressSelectionInteractor, including pure display calls such as
 * showLoading.
 */
public interface MainStoreActions {

    AddressSelectionInteractor showOnboarding(Onboarding onboarding);

    AddressSelectionInteractor showMessage(String message);

    AddressSelectionInteractor loadData();

    AddressSelectionInteractor showMigrationPopup(MigrationPopup popup);

    AddressSelectionInteractor showLoading();

    AddressSelectionInteractor hideLoading();

    AddressSelectionInteractor setRefreshing(boolean refreshing);

    AddressSelectionInteractor showError();

    AddressSelectionInteractor showEmpty();

}
