/*
 * Dispatches each emitted courier to the main store, then signals that the waiting page is
 * required if it is still loading.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.courier.local.models.CourierWithRelations

internal class CourierFlowCollector(private val store: MainStore) :
    FlowCollector<CourierWithRelations> {

    override suspend fun emit(value: CourierWithRelations) {
        val event = MainStore.Event.CourierUpdated(value)
        store.dispatch(event)
        // Checked after CourierUpdated is dispatched, so the courier update always goes out before
        // WaitingPageBecameRequired.
        if (store.waitingPageProvider.isLoading()) {
            store.dispatch(MainStore.Event.WaitingPageBecameRequired)
        }
    }
}
