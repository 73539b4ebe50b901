/*
 * Receives both country changes and final country selections.
 */
package app.presenter.views;

import ru.mibetec.base.model.country.Country;

public interface CountryListener {
    void onCountryChanged(Country country);

    void onCountrySelected(Country country);
}
