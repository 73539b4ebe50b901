/*
 * Turns each client app configuration emitted by the collected flow into a ClientConfigUpdated
 * event and dispatches it to the main store.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal class AppConfigClientFlowCollector(
    private val store: MainStore
) : FlowCollector<LocalAppConfig>
{
    override suspend fun emit(value: LocalAppConfig) {
        val event = MainStore.Event.ClientConfigUpdated(value)
        store.dispatch(event)
    }
}
