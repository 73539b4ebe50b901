package com.zenberel.delivery.ui.country.list;

import java.util.List;

import moxy.MvpView;

public interface SelectCountryListView extends MvpView {
    /**
     * The last list passed in is replayed to any view that attaches later.
     */
    void displayCountries(List countries);
}
