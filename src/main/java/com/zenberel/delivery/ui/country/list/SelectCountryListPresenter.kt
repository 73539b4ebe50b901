/*
 * Presenter that lists every globally available country, sorted by English name and flagged when
 * it is the store's current country. It pushes the list once, on first view attach. A selection
 * records an analytics user property, then hands the country to the coordinator.
 */
package com.zenberel.delivery.ui.country.list

import com.zenberel.delivery.ui.country.list.items.country.CountryListItem
import app.presenter.views.CountryPickerListener
import flags.getFlagResId
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties

class SelectCountryListPresenter(
    private val coordinator: CountryPickerListener,
    private val countryProvider: CountryStore
) : BaseMoxyPresenter<SelectCountryListView>() {
    /**
     * Filtered once per presenter instance.
     */
    private val countries = Country.values()
        .filter { it.isGlobalAppAvailable }

    /**
     * Runs once per presenter, so the list is not rebuilt on recreation; Moxy's view state replays
     * it instead.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.displayCountries(createCountryItems())
    }

    private fun createCountryItems(): List<CountryListItem> {
        // Items are ordered by English name but display countryNameLocal, so the shown names need
        // not look alphabetical.
        return countries
            .sortedWith(CountryNameComparator())
            .map { country ->
                CountryListItem(
                    flagRes = country.getFlagResId(),
                    name = country.countryNameLocal,
                    visible = country == countryProvider.currentCountry,
                    country = country,
                )
            }
    }

    class CountryNameComparator : Comparator<Country> {
        override fun compare(o1: Country, o2: Country): Int =
            compareValues(o1.countryNameEnglish, o2.countryNameEnglish)
    }

    fun onCountrySelected(item: CountryListItem) {
        // The property is set before the coordinator is notified.
        Analytics.setUserProperty(UserProperties.CountryUserProperty(item.country))
        coordinator.onCountryPicked(item.country)
    }
}
