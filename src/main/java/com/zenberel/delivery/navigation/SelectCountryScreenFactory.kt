/*
 * Creates the screens of the country selection flow and passes each one its listener: the root
 * gets a CountryInputListener and the list gets a CountryPickerListener.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.country.list.SelectCountryListScreen
import com.zenberel.delivery.ui.country.root.SelectCountryRootFactory
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowComponent
import app.presenter.views.CountryInputListener
import app.presenter.views.CountryPickerListener

class SelectCountryScreenFactory: SelectCountryFlowComponent {
    /**
     * Neither coordinator is checked or wrapped.
     */
    override fun createRootPresenter(coordinator: CountryInputListener): SelectCountryRootFactory =
        SelectCountryRootFactory(coordinator)

    override fun createFlowPresenter(coordinator: CountryPickerListener): SelectCountryListScreen =
        SelectCountryListScreen(coordinator)
}
