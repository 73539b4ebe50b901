package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.GalviVex

internal object GalviVexProviderObserveStatistics2 : Function1<NetworkResource.NetworkResourceState<GalviVex>, Boolean> {
    override fun invoke(it: NetworkResource.NetworkResourceState<GalviVex>): Boolean {
        // True only when the snapshot holds statistics. False while data is null.
        return it.data != null
    }
}
