/*
 * Builds UnauthorizedFlowPresenter from a fragment and injected services. The router is the one
 * from the fragment's cicerone, so the presenter's commands drive that fragment's child screens.
 * logoutReason and skipRestoreSession come from the fragment's arguments, so newInstance must have
 * run first. isGlobalApp is read from the build info when the presenter is created.
 */
package com.zenberel.delivery.ui.unauthorized

import app.DependenciesScopeHandler
import buildinfo.AppBuildInfo
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.model.country.CountryStore as CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class UnauthorizedFlowPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: UnauthorizedFlowFragment,
        courierProvider: CourierProvider,
        countryProvider: CountryProvider,
        unauthorizedFlowScreenFactoryContract: UnauthorizedNavigation,
        strings: Strings,
        dependenciesScopeHandler: DependenciesScopeHandler,
        appConfigProvider: AppConfigRepository
    ): UnauthorizedFlowPresenter {
        return UnauthorizedFlowPresenter(
            fragment.cicerone.router,
            AppBuildInfo.isGlobalApp,
            fragment.logoutReason,
            fragment.skipRestoreSession,
            courierProvider,
            countryProvider,
            unauthorizedFlowScreenFactoryContract,
            strings,
            dependenciesScopeHandler,
            appConfigProvider
        )
    }
}
