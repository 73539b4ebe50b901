/*
 * Exposes the region provider as AppSettings. get() fetches a RegionProvider2 from the untyped
 * Provider, casts it, and passes it to the module's bindRegionLookup, whose result must be
 * non-null.
 */
package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import settings.AppSettings;
import javax.inject.Provider;

public final class RegionSettingsFactory implements Factory {
    private final RegionModule module;
    private final Provider regionProvider;

    public RegionSettingsFactory(RegionModule regionModule, Provider provider) {
        this.module = regionModule;
        this.regionProvider = provider;
    }

    public static RegionSettingsFactory create(RegionModule regionModule, Provider provider) {
        return new RegionSettingsFactory(regionModule, provider);
    }

    public static AppSettings provide(RegionModule regionModule, RegionProvider2 regionProvider2) {
        return Preconditions.checkNotNull(regionModule.bindRegionLookup(regionProvider2));
    }

    @Override
    public AppSettings get() {
        // The Provider is raw, so a value that is not a RegionProvider2 fails here with
        // ClassCastException at call time rather than at compile time.
        return provide(this.module, (RegionProvider2) this.regionProvider.get());
    }
}
