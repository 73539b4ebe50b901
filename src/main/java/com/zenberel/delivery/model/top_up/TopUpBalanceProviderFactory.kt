/*
 * Builds the top-up service from its dependencies and returns it as the TopUpService interface.
 */
package com.zenberel.delivery.model.top_up

import app.abtesting.AbTestingProvider2
import app.model.response.ApiBuilder

import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class TopUpBalanceProviderFactory {
    fun create(
        appConfigProvider: AppConfigRepository,
        abTestingProvider: AbTestingProvider2,
        courierProvider: CourierProvider,
        apiBuilder: ApiBuilder
    ): TopUpService {
        // Each call constructs a new provider, whose constructor calls createApi again.
        return TopUpBalanceProvider(
            appConfigProvider = appConfigProvider,
            abTestingProvider = abTestingProvider,
            courierProvider = courierProvider,
            apiBuilder = apiBuilder
        )
    }
}
