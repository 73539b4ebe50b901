/*
 * Creates the manual-assign provider from a ManualAssignApi, location tracking and the contract
 * provider, and returns it through the ManualAssignProvider2 interface.
 */
package com.zenberel.delivery.model.contract.manualassign

import app.model.response.ApiBuilder

import com.zenberel.delivery.model.contract.ContractProvider

import ru.mibetec.model.location.LocationTrackingProvider

import remote.ManualAssignApi

class ManualAssignModule {

    fun provideManualAssignProvider(
        builder: ApiBuilder,
        locationTrackingProvider: LocationTrackingProvider,
        repository: ContractProvider
    ): ManualAssignProvider2 {
        // Created from a KClass, passing no ApiType.
        return ManualAssignProvider(builder.createApi(ManualAssignApi::class, tag = "ManualAssignApi"), locationTrackingProvider, repository)
    }
}
