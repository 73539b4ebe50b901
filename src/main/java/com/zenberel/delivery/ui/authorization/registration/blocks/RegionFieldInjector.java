/*
 * Assigns a region provider to the region field fragment by writing its field with no check; the
 * abstract class holds only this method.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.model.region.RegionProvider2;

public abstract class RegionFieldInjector {
    /**
     * This must run before the fragment reads provider.
     */
    public static void injectRegion(RegistrationRegionFieldFragment registrationRegionFieldFragment, RegionProvider2 regionProvider2) {
        registrationRegionFieldFragment.provider = regionProvider2;
    }
}
