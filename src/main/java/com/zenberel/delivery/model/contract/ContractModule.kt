/*
 * Builds the contract provider from a network API, a database DAO, the courier provider and device
 * configuration, and exposes that same provider as a ConfigRepository.
 */
package com.zenberel.delivery.model.contract

import app.context.ConfigRepository
import app.model.response.ApiBuilder

import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

class ContractModule {

    fun provideContractProvider(
        builder: ApiBuilder,
        courierProvider: CourierProvider,
        database: LocalDatabase,
        deviceInfoProviderContract: DeviceConfigurationInfo
    ): ContractProvider {
        return ContractProvider(
            builder.createApi(ContractApi::class.java, ApiType.NEW_2_x, tag = "ContractApi"),
            database.createDao(ContractDao::class.java),
            courierProvider,
            deviceInfoProviderContract
        )
    }

    fun bindContractSource(provider: ContractProvider): ConfigRepository {
        // Returns the argument unchanged; ContractProvider itself implements ConfigRepository, so
        // no adapter is created.
        return provider
    }
}
