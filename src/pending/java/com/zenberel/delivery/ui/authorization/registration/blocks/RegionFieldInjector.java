package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.model.region.RegionProvider2;

public abstract class RegionFieldInjector {
    /**
     * This must run before the fragment reads regionProvider.
     */
    public static void injectRegion(RegistrationRegionFieldFragment registrationRegionFieldFragment, RegionProvider2 regionProvider2) {
        registrationRegionFieldFragment.regionProvider = regionProvider2;
    }
}
