/*
 * Wraps the bank card API for binding and unbinding a courier's card. After each successful server
 * reply it refreshes the courier through CourierProvider, then reshapes the reply for callers.
 */
package com.zenberel.delivery.model.bank_card

import app.bankcard.BankCardApi
import io.reactivex.Completable
import io.reactivex.Single
import payment.binding.BankCardBindingPage
import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.courier.CourierProvider

class BankCardProvider(
    private val bankCardApi: BankCardApi,
    private val provider: CourierProvider
) : BankCardRepository {

    override fun requestBankCardBindingPage(): Single<BankCardBindingPage> {
        return bankCardApi.requestBankCardBindingPage()
            .doOnSuccess { provider.updateCourier() }
            .map { BankCardBindingPage(it) }
    }

    override fun unbindBankCard(): Completable {
        return bankCardApi.unbindBankCard()
            .doOnSuccess { provider.updateCourier() }
            .flatMapCompletable {
                // updateCourier has already run here. So an unsuccessful unbind reply still
                // refreshes the courier before it becomes an ApiException carrying UNKNOWN_ERROR.
                if (it.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(ApiException(ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))))
                }
            }
    }
}
