/*
 * Builds the return-options presenter. The four screen arguments come from the fragment's
 * parameters. The injected service, formatters, router, strings and screen factory are passed
 * through unchanged, in constructor order.
 */
package ru.mibetec.ui.return_options

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.fail_delivery.FailDeliveryService

internal class EvvoToPresenterFactory : RouterResolver() {
    /**
     * Reads the parameters at call time, so the fragment must already carry its arguments, and
     * each call makes a new presenter.
     */
    fun createPresenter(
        fragment: EvvoToFragment,
        failedDeliveryProvider: FailDeliveryService,
        dateTimeFormatter: DateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        router: Router,
        strings: Strings,
        screenFactoryContract: EvvoToScreenFactory
    ) = EvvoToPresenter(
        fragment.parameters.orderId,
        fragment.parameters.addressId,
        fragment.parameters.checkinIssue,
        fragment.parameters.courierLocation,
        failedDeliveryProvider,
        dateTimeFormatter,
        currencyFormatUtils,
        router,
        strings,
        screenFactoryContract
    )
}
