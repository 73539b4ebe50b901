/*
 * Dispatches a ServerConfigUpdated event to the main store for every server configuration the
 * collected flow emits.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal class AppConfigServerFlowCollector(
    private val store: MainStore
) : FlowCollector<AppServerConfig> {

    override suspend fun emit(value: AppServerConfig) {
        store.dispatch(MainStore.Event.ServerConfigUpdated(value))
    }
}
