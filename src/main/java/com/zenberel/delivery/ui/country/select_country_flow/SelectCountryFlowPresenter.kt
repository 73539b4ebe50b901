/*
 * Connects the country flow's screens with the ancestor's CountryListener. On first attach it sets
 * the root screen of the inner router and refreshes the app config. After that, it relays entered
 * and picked countries to the coordinator and pushes a new flow screen when the country is
 * cleared. It passes itself to the screen factory as the listener for the screens it creates.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import com.github.terrakok.cicerone.Router
import app.presenter.views.CountryInputListener
import app.presenter.views.CountryListener
import app.presenter.views.CountryPickerListener
import moxy.MvpView
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.appconfig.AppConfigRepository

class SelectCountryFlowPresenter(
    innerRouter: Router,
    private val coordinator: CountryListener,
    private val screenFactory: SelectCountryFlowComponent,
    private val appConfigProvider: AppConfigRepository,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    CountryInputListener,
    CountryPickerListener {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // newRootScreen clears the inner stack, so the root screen is the only one on it.
        innerRouter.newRootScreen(screenFactory.createRootPresenter(this))
        appConfigProvider.appConfigNetworkResource.refresh()
    }

    override fun onCountryEntered(country: Country) {
        // An entered country is reported as onCountrySelected, while a picked one goes to
        // onCountryChanged.
        coordinator.onCountrySelected(country)
    }

    override fun onCountryPicked(country: Country) {
        coordinator.onCountryChanged(country)
    }

    override fun onCountryCleared() {
        // navigateTo adds a screen on top of the current stack, so going back returns to the
        // previous screen.
        innerRouter.navigateTo(screenFactory.createFlowPresenter(this))
    }
}
