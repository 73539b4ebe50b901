/*
 * Wraps the manual-assign network calls so that each call refreshes the contract provider after
 * success and turns known server errors into ordinary results. Adding an order emits an
 * ApiErrorState, and marking arrival at the start point emits an ApiErrorAction. Errors that are
 * not recognized fail with a separate exception for each operation. The current contract is read
 * straight from the contract provider.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.manualassign.local.exceptions.AddOrderToContractException
import com.zenberel.delivery.model.contract.manualassign.local.exceptions.SetArrivedAtStartPointException
import com.zenberel.delivery.model.contract.model.entity.DetailedContract

import io.reactivex.Single

import network.errors.ApiErrorAction
import network.errors.ApiErrorState

import ru.mibetec.model.location.LocationTrackingProvider

import remote.ArriveToStartPointRequest
import remote.AssignOrderRequest
import remote.ManualAssignApi

class ManualAssignProvider(
    private val api: ManualAssignApi,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val repository: ContractProvider
) : ManualAssignProvider2 {
    private fun refreshContract() = repository.refreshContracts()

    override fun loadContract(id: Long): Single<ApiErrorState> {
        return api.assignOrderManually(AssignOrderRequest(id))
            .doOnComplete { refreshContract() }
            .toSingleDefault<ApiErrorState>(ApiErrorState.Generic)
            .onErrorResumeNext(::onAddError) // известные ошибки становятся результатом, остальные оборачиваются в AddOrderToContractException
    }

    override fun getDetailedContract(): DetailedContract {
        // Throws NullPointerException when the provider has no active contract, so call this only
        // after a contract is loaded.
        return repository.getActiveContract()!!
    }

    override fun loadContracts(): Single<ApiErrorAction> {
        // The location is fetched first, and its latitude and longitude form the arrival request.
        return locationTrackingProvider.acquireCurrentLocation()
            .map { ArriveToStartPointRequest(it.latitude, it.longitude) }
            .flatMapCompletable { api.arriveToStartPoint(it) }
            .doOnComplete { refreshContract() }
            .toSingleDefault<ApiErrorAction>(ApiErrorAction.ManualAssignDisabled)
            .onErrorResumeNext(::onSetError)
    }

    private fun onAddError(e: Throwable): Single<ApiErrorState> = ApiErrorState.fromThrowable(e)?.let { Single.just(it) }
        ?: Single.error(AddOrderToContractException(e))

    private fun onSetError(e: Throwable): Single<ApiErrorAction> = ApiErrorAction.fromThrowable(e)?.let { Single.just(it) }
        ?: Single.error(SetArrivedAtStartPointException(e))
}
