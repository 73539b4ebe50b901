/*
 * Single callback that receives the country chosen in a picker.
 */
package app.presenter.views;

import ru.mibetec.base.model.country.Country;

public interface CountryPickerListener {
    void onCountryPicked(Country country);
}
