/*
 * Moxy view contract with one command: show a list of CountryListItem entries.
 */
package com.zenberel.delivery.ui.country.list;

import java.util.List;

import moxy.MvpView;

import com.zenberel.delivery.ui.country.list.items.country.CountryListItem;

public interface SelectCountryListView extends MvpView {
    void displayCountries(List<CountryListItem> countries);
}
