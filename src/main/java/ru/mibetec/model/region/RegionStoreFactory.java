/*
 * Exposes the region provider as ConfigRepository. get() takes a RegionProvider2 from the typed
 * Provider and passes it to the module's bindRegionContract, which must not return null.
 */
package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.context.ConfigRepository;
import javax.inject.Provider;

/**
 * Implements raw Factory, so callers see get()'s covariant ConfigRepository return type only when
 * they hold this concrete class.
 */
public final class RegionStoreFactory implements Factory {
    private final RegionModule module;
    private final Provider<RegionProvider2> providerProvider;

    public RegionStoreFactory(RegionModule module, Provider<RegionProvider2> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static RegionStoreFactory create(RegionModule regionModule, Provider<RegionProvider2> provider) {
        return new RegionStoreFactory(regionModule, provider);
    }

    public static ConfigRepository provide(RegionModule regionModule, RegionProvider2 RegionProvider2) {
        return Preconditions.checkNotNull(regionModule.bindRegionContract(RegionProvider2));
    }

    @Override
    public ConfigRepository get() {
        return provide(this.module, this.providerProvider.get());
    }
}
