/*
 * Reports the active contract to the main store each time the collected flow emits a contract
 * state.
 */
package com.zenberel.delivery.ui.main.store

import com.zenberel.delivery.model.contract.ContractState
import kotlinx.coroutines.flow.FlowCollector

internal class ContractFlowCollector(
    private val store: MainStore
) : FlowCollector<ContractState> {
    override suspend fun emit(value: ContractState) {
        // Only a Loaded state yields a contract; every other state is dispatched as a null
        // contract.
        val contract = when (value) {
            is ContractState.Loaded -> value.contract
            else -> null
        }
        val event = MainStore.Event.ActiveContractUpdated(contract)
        store.dispatch(event)
    }
}
