/*
 * Builds a WithdrawProvider around a WithdrawApi that the ApiBuilder creates under the name
 * WithdrawApi.
 */
package ru.mibetec.model.withdraw

import app.model.response.ApiBuilder
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class WithdrawModule {

    fun provideWithdrawProvider(apiBuilder: ApiBuilder, appConfig: AppConfigRepository, courierProvider: CourierProvider): WithdrawProvider =
        WithdrawProvider(apiBuilder.create(WithdrawApi::class, "WithdrawApi"), appConfig, courierProvider)
}
