/*
 * Extracts the client configuration carried in a network resource state.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource.NetworkResourceState
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal object ClientConfigFromResource : Function1<NetworkResourceState, LocalAppConfig> {
    override fun invoke(state: NetworkResourceState): LocalAppConfig {
        // The cast throws if data is null or of another type.
        return state.data as LocalAppConfig
    }
}
