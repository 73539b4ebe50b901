/*
 * Creates the navigation Screens for the country selection flow: one for the flow and one for its
 * root, each handed a listener.
 */
package com.zenberel.delivery.ui.country.select_country_flow;

import com.github.terrakok.cicerone.Screen;

import app.presenter.views.CountryPickerListener;
import app.presenter.views.CountryInputListener;

public interface SelectCountryFlowComponent {
   Screen createFlowPresenter(CountryPickerListener listener);

   Screen createRootPresenter(CountryInputListener listener);
}
