/*
 * Requests a payment page for topping up the courier balance, and reports whether top-up is
 * offered. submitTopUp applies an A/B-test debt gate before calling the top-up API and turning the
 * first returned payment method into PaymentPageData, so every failure reaches the caller as a
 * TopUpException. isTopUpAvailable reads only local config.
 */
package com.zenberel.delivery.model.top_up

import com.zenberel.delivery.model.top_up.local.TopUpError
import com.zenberel.delivery.model.top_up.local.TopUpException

import app.abtesting.AbTestingProvider2
import app.model.response.ApiBuilder

import balancetopup.BalanceTopUpApi

import io.reactivex.Single

import java.math.BigDecimal

import paymentpage.PaymentPageData

import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.isNegative
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class TopUpBalanceProvider(
    private val appConfigProvider: AppConfigRepository,
    private val abTestingProvider: AbTestingProvider2,
    private val courierProvider: CourierProvider,
    apiBuilder: ApiBuilder
) : TopUpService {

    private val api: BalanceTopUpApi =
        apiBuilder.createApi(BalanceTopUpApi::class.java, ApiType.NEW_2_x, tag = "TopUpBalanceApi")

    override fun submitTopUp(amount: BigDecimal?): Single<PaymentPageData> {
        if (abTestingProvider.topUpOptions == TopUpOptions.ONLY_DEBT) {
            val balance = courierProvider.courier?.balanceTotal
            // A missing courier or balance counts as having debt, so the request goes ahead; only
            // a known, non-negative balance is rejected.
            val hasNoDebt = (balance != null && !balance.isNegative())
            if (hasNoDebt) {
                return Single.error(TopUpException(TopUpError.NO_DEBT_TO_PAY))
            }
        }
        // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 is sent as "1000"; a
        // null amount is passed on as null.
        return api.queryTopUpBalancePaymentPage(amount?.toPlainString())
            .flatMap { response ->
                val methods = response.methods
                var paymentPageData: PaymentPageData?

                val firstMethod = methods?.firstOrNull()
                if (firstMethod != null) {
                    paymentPageData = PaymentPageData(firstMethod)
                } else {
                    paymentPageData = null
                }

                if (paymentPageData != null) {
                    Single.just(paymentPageData)
                } else {
                    Single.error(TopUpException(TopUpError.NO_DEBT_TO_PAY))
                }
            }
            .onErrorResumeNext {
                // Runs after flatMap, so its TopUpException passes through unchanged, API errors
                // are wrapped, and anything else becomes UNKNOWN_ERROR.
                when (it) {
                    is TopUpException -> Single.error(it)
                    is ApiException -> Single.error(TopUpException(it))
                    else -> Single.error(TopUpException(TopUpError.UNKNOWN_ERROR))
                }
            }
    }

    override fun isTopUpAvailable(): Boolean {
        val methods = appConfigProvider.getServerAppConfigStore().districtList
        // Top-up is offered only when the client flag is on and the server district list is
        // non-empty.
        return appConfigProvider.getClientAppConfigStore().isTopUpEnabled && !methods.isEmpty()
    }
}
