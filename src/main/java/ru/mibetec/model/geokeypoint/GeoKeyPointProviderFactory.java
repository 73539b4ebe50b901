/*
 * Dagger factory for GeoKeyPointProvider: get() takes a GeoKeyPointResourceFactory and a
 * RegionProvider2 from their providers and hands them, with the module, to provideProvider, which
 * calls the module's provideGeoKeyPointProvider. The static create wires a factory from providers,
 * and provideProvider takes ready values.
 */
package ru.mibetec.model.geokeypoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.geokeypoint.local.GeoKeyPointResource;
import ru.mibetec.model.region.RegionProvider2;

public final class GeoKeyPointProviderFactory implements Factory<GeoKeyPointProvider> {
    private final GeoKeyPointModule module;

    private final Provider<GeoKeyPointResource.GeoKeyPointResourceFactory> resourceFactoryProvider;

    private final Provider<RegionProvider2> regionProvider;

    /**
     * Stores the module and both providers without calling them.
     */
    public GeoKeyPointProviderFactory(
            GeoKeyPointModule module,
            Provider<GeoKeyPointResource.GeoKeyPointResourceFactory> resourceFactoryProvider,
            Provider<RegionProvider2> regionProvider) {
        this.module = module;
        this.resourceFactoryProvider = resourceFactoryProvider;
        this.regionProvider = regionProvider;
    }

    public static GeoKeyPointProviderFactory create(
            GeoKeyPointModule module,
            Provider<GeoKeyPointResource.GeoKeyPointResourceFactory> resourceFactoryProvider,
            Provider<RegionProvider2> regionProvider) {
        return new GeoKeyPointProviderFactory(
                module,
                resourceFactoryProvider,
                regionProvider);
    }

    /**
     * A null from the module fails Preconditions.checkNotNull with a NullPointerException instead
     * of being returned.
     */
    public static GeoKeyPointProvider provideProvider(
            GeoKeyPointModule module,
            GeoKeyPointResource.GeoKeyPointResourceFactory resourceFactory,
            RegionProvider2 region) {
        return Preconditions.checkNotNull(module.provideGeoKeyPointProvider(
                resourceFactory,
                region));
    }

    @Override
    public GeoKeyPointProvider get() {
        // Both providers are read again on every call, resource factory first, then region.
        return provideProvider(
                module,
                resourceFactoryProvider.get(),
                regionProvider.get());
    }
}
