/*
 * Builds a ProfileSettingsPresenter from the providers it is handed, creating no dependencies of
 * its own.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import navigation.NavigatorProviderContract
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.server_locale.ServerLocaleProvider

class ProfileSettingsPresenterFactory : BaseComponent() {
    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        profileSettingsProvider: ProfileSettingsProvider,
        countryProvider: CountryStore,
        regionProvider: RegionProvider2,
        serverLocaleProvider: ServerLocaleProvider,
        strings: Strings,
        navigatorProviderContract: NavigatorProviderContract,
        courierProvider: CourierProvider
    ): ProfileSettingsPresenter {
        // The arguments are passed by position in the constructor's order, which differs from this
        // method's order: navigatorProviderContract comes second here but last but one above. Any
        // change to the constructor's parameter order must be mirrored in this call.
        return ProfileSettingsPresenter(
            appConfigProvider,
            navigatorProviderContract,
            profileSettingsProvider,
            countryProvider,
            regionProvider,
            serverLocaleProvider,
            strings,
            courierProvider
        )
    }
}
