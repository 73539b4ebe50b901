/*
 * For each emitted pair of item wrappers and orders, dispatches ActiveItemsChanged to the main
 * store with the orders.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector

internal class PairFlowCollector(
    private val store: MainStore
) : FlowCollector<Pair<List<ItemWrapper>, List<OrderWithLegs>>> {

    override suspend fun emit(value: Pair<List<ItemWrapper>, List<OrderWithLegs>>) {
        // The store clock is read per emission, so each event carries the time its pair arrived.
        val event = MainStore.Event.ActiveItemsChanged(value.second, store.clock.now())
        store.dispatch(event)
    }
}
