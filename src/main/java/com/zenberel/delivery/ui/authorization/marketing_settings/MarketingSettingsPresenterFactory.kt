/*
 * Builds a MarketingSettingsPresenter and passes its four dependencies through in constructor
 * order. The Router comes in as an argument to createPresenter.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import com.github.terrakok.cicerone.Router
import app.marketing.MarketingSettings
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository

class MarketingSettingsPresenterFactory : RouterResolver() {
    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        marketingSettingsProvider: MarketingSettings,
        strings: Strings,
        router: Router
    ): MarketingSettingsPresenter {
        return MarketingSettingsPresenter(
            appConfigProvider,
            marketingSettingsProvider,
            strings,
            router
        )
    }
}
