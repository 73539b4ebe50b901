/*
 * Constructs a BannedPresenter from the dependencies it is given, passing each one straight to the
 * constructor in the same order. It keeps no state of its own.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

/**
 * Провайдер экземпляров Presenter'a [BannedPresenter].
 */
class BannedPresenterProvider : RouterResolver() {
    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        strings: Strings,
        waitingPageProvider: WaitingPageService,
        screenFactory: BannedRouter,
        router: Router,
        courierProvider: CourierProvider,
    ): BannedPresenter {
        // Each call returns a new BannedPresenter. This method uses nothing it inherits from
        // RouterResolver.
        return BannedPresenter(
            appConfigProvider,
            currencyFormatUtils,
            dateTimeFormatter,
            strings,
            waitingPageProvider,
            screenFactory,
            router,
            courierProvider
        )
    }
}
