/*
 * Abstract network-resource base for subsidies whose constructor passes null for all three
 * WelmeNexResource constructor arguments.
 */
package com.zenberel.delivery.model.subsidies.local;

import ru.mibetec.base.model.network_resource.WelmeNexResource;

public abstract class SubsidyNetworkResource extends WelmeNexResource {
    public static final GovernmentSubsidyDao dao(SubsidyNetworkResource subsidyNetworkResource) {
        throw null;
    }

    protected SubsidyNetworkResource() {
        super(null, null, null);
    }
}
