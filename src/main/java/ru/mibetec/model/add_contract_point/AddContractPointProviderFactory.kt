/*
 * Creates the contract point API client for ApiType.NEW_2_x and wraps it, together with the clock,
 * in an AddContractPointProvider, which callers see only as a ContractPointInteractor.
 */
package ru.mibetec.model.add_contract_point

import app.clock.Clock
import contractapi.AddContractPointApi
import app.model.response.ApiBuilder
import ru.mibetec.base.model.network.ApiType

class AddContractPointProviderFactory {

    fun createProvider(apiBuilder: ApiBuilder, clock: Clock): ContractPointInteractor {
        val api = apiBuilder.create(
            api = AddContractPointApi::class.java,
            apiType = ApiType.NEW_2_x
        )
        return AddContractPointProvider(api, clock)
    }

}
