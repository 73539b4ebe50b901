/*
 * Forwards each emitted integer to the main store as the unread messages count via an
 * UnreadMessagesCountUpdated event.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector

internal class IntegerFlowCollector(
    private val store: MainStore
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val event = MainStore.Event.UnreadMessagesCountUpdated(value)
        store.dispatch(event)
    }
}
