/*
 * Callbacks for a country input: a country was entered, or the field was cleared.
 */
package app.presenter.views;

import ru.mibetec.base.model.country.Country;

public interface CountryInputListener {

    void onCountryCleared();
    void onCountryEntered(Country country);

}
