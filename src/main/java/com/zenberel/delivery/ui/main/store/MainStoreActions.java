/*
 * Contract whose nine methods each return a cicerone Screen. They cover onboarding, messages, data
 * loading, the migration popup, loading and refresh state, and the error and empty states of the
 * main store.
 */
package com.zenberel.delivery.ui.main.store;

import com.zenberel.delivery.model.migration.local.MigrationPopup;
import com.zenberel.delivery.model.onboarding.local.Onboarding;

import com.github.terrakok.cicerone.Screen;

public interface MainStoreActions {

    Screen showOnboarding(Onboarding onboarding);

    Screen showMessage(String message);

    Screen loadData();

    Screen showMigrationPopup(MigrationPopup popup);

    Screen showLoading();

    Screen hideLoading();

    Screen setRefreshing(boolean refreshing);

    Screen showError();

    Screen showEmpty();

}
