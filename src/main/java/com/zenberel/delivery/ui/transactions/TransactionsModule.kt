/*
 * Dagger module that builds the transactions presenter. It takes the order id from the fragment
 * and passes the injected formatters, strings and balance API straight through. The provider
 * method has no scope annotation.
 */
package com.zenberel.delivery.ui.transactions

import balance.BalanceApi
import app.currency.PointsFormatter
import dagger.Module
import dagger.Provides
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings

@Module
class TransactionsModule : RouterResolver() {

    @Provides
    fun createPresenter(
        fragment: TransactionsFragment,
        balanceProvider: BalanceApi,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        strings: Strings,
        pointsFormatProvider: PointsFormatter
    ) =
        TransactionsPresenter(
            fragment.orderId,
            currencyFormatUtils,
            dateTimeFormatter,
            strings,
            pointsFormatProvider,
            balanceProvider
        )
}
