/*
 * Moxy view contract for the country root screen: it toggles the next-step button and its progress
 * indicator, and shows a suggested country.
 */
package com.zenberel.delivery.ui.country.root;

import moxy.MvpView;

import ru.mibetec.base.model.country.Country;

public interface SelectCountryRootView extends MvpView {
   void setNextStepButtonVisible(boolean visible);

   void showSuggestedCountryText(Country country);

   void setNextStepProgressVisible(boolean visible);
}
