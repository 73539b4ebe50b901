/*
 * Extracts the server configuration carried in a network resource state.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource.NetworkResourceState
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object ServerConfigFromResource : Function1<NetworkResourceState, AppServerConfig> {
    override fun invoke(state: NetworkResourceState): AppServerConfig {
        // The cast throws if data is null or not an AppServerConfig.
        return state.data as AppServerConfig
    }
}
