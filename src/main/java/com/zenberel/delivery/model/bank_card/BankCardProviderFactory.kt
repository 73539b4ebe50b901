/*
 * Builds a BankCardRepository whose API instance comes from the given ApiBuilder, created under
 * the name BankCardApi and paired with the caller's CourierProvider.
 */
package com.zenberel.delivery.model.bank_card

import app.bankcard.BankCardApi
import app.model.response.ApiBuilder
import ru.mibetec.model.courier.CourierProvider

class BankCardProviderFactory {
    fun create(
        builder: ApiBuilder,
        provider: CourierProvider
    ): BankCardRepository = BankCardProvider(
        bankCardApi = builder.createApi(BankCardApi::class, "BankCardApi"),
        provider = provider
    )
}
