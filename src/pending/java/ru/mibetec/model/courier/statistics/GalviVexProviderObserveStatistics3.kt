package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.GalviVex

internal object GalviVexProviderObserveStatistics3 : Function1<NetworkResource.NetworkResourceState<GalviVex>, GalviVex?> {
    override fun invoke(it: NetworkResource.NetworkResourceState<GalviVex>): GalviVex? {
        // Returns the snapshot's statistics as is. Null when the snapshot holds none.
        return it.data
    }
}
