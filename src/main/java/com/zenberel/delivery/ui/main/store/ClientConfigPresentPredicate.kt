/*
 * Tests whether a network resource state carries data; it checks only for null, not that the data
 * is a LocalAppConfig.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource.NetworkResourceState
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal object ClientConfigPresentPredicate : Function1<NetworkResourceState, Boolean> {
    override fun invoke(state: NetworkResourceState): Boolean {
        return state.data != null
    }
}
