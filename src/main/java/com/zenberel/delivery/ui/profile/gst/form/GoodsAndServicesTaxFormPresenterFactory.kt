/*
 * Creates GoodsAndServicesTaxFormPresenter by passing each dependency straight through by name.
 * The only renaming is that the ProfileSettingsProvider parameter goes to profileSettingsProvider.
 */
package com.zenberel.delivery.ui.profile.gst.form

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider

class GoodsAndServicesTaxFormPresenterFactory : RouterResolver() {

    /**
     * The router is taken as an argument, so the caller chooses which router the presenter uses.
     * Named arguments keep the mapping right even though the parameter order differs from the
     * presenter's.
     */
    fun createPresenter(
        courierProvider: CourierProvider,
        dateTimeFormatter: DateFormatter,
        provider: GoodsAndServicesTaxProvider,
        strings: Strings,
        currencyFormatUtils: CurrencyFormatUtils,
        ProfileSettingsProvider: ProfileSettingsProvider,
        router: Router,
    ): GoodsAndServicesTaxFormPresenter = GoodsAndServicesTaxFormPresenter(
        courierProvider = courierProvider,
        currencyFormatUtils = currencyFormatUtils,
        dateTimeFormatter = dateTimeFormatter,
        provider = provider,
        strings = strings,
        profileSettingsProvider = ProfileSettingsProvider,
        router = router,
    )
}
