/*
 * Dagger module that builds the language-change presenter from the flow fragment, passing the
 * fragment's context and the router of its own cicerone as the presenter's inner router.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import dagger.Provides
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.courier.CourierProvider

class ChangeLanguagePresenterModule : RouterResolver() {

    @Provides
    fun providePresenter(
        fragment: ChangeLanguageFlowFragment,
        screenFactoryContract: ChangeLanguageFlowSubcomponentFactory,
        countryProvider: CountryStore,
        courierProvider: CourierProvider
    ) = ChangeLanguageFlowPresenter(
        fragment.requireContext(),
        fragment.cicerone.router,
        screenFactoryContract,
        countryProvider,
        courierProvider
    )
}
