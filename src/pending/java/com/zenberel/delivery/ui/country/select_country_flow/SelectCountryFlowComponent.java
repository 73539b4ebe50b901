package com.zenberel.delivery.ui.country.select_country_flow;

import interactors.AddressSelectionInteractor;

import app.presenter.views.CountryPickerListener;
import app.presenter.views.CountryInputListener;

/**
 * Both methods return an AddressSelectionInteractor. They differ only in the listener type they
 * accept.
 */
public interface SelectCountryFlowComponent {
   AddressSelectionInteractor createFlowPresenter(CountryPickerListener listener);

   AddressSelectionInteractor createRootPresenter(CountryInputListener listener);
}
